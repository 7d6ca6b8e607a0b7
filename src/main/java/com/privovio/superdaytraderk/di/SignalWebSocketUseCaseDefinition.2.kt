/*
 * Wraps one registration of SignalWebSocketUseCase so that any ScopeDSL passed to invoke receives
 * it as a scoped definition under the stored qualifier.
 */
package com.privovio.superdaytraderk.di

import com.privovio.superdaytraderk.repositoryusecase.additionalinformation.shared.SignalWebSocketUseCase
import org.koin.core.definition.Definition
import org.koin.core.qualifier.Qualifier
import org.koin.dsl.ScopeDSL

/** Registers [SignalWebSocketUseCase] as a scoped definition of the given scope. */
class SignalWebSocketUseCaseDefinition(
    val qualifier: Qualifier?,
    val definition: Definition<SignalWebSocketUseCase>
) : (ScopeDSL) -> Unit {
    override fun invoke(scope: ScopeDSL) {
        // Koin calls the factory once per scope instance, on first request, and reuses that
        // result.
        scope.scoped<SignalWebSocketUseCase>(qualifier, definition)
    }
}
