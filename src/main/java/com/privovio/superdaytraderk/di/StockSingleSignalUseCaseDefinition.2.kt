/*
 * Carries a qualifier and factory for StockSingleSignalUseCase, and registers them as a scoped
 * definition when invoked with a ScopeDSL.
 */
package com.privovio.superdaytraderk.di

import com.privovio.superdaytraderk.repositoryusecase.additionalinformation.stocksinglesignal.StockSingleSignalUseCase
import org.koin.core.definition.Definition
import org.koin.core.qualifier.Qualifier
import org.koin.dsl.ScopeDSL

/** Registers [StockSingleSignalUseCase] as a scoped definition of the given scope. */
class StockSingleSignalUseCaseDefinition(
    val qualifier: Qualifier?,
    val definition: Definition<StockSingleSignalUseCase>
) : (ScopeDSL) -> Unit {
    override fun invoke(scope: ScopeDSL) {
        // The instance is created lazily and cached for the lifetime of each scope instance.
        scope.scoped<StockSingleSignalUseCase>(qualifier, definition)
    }
}
