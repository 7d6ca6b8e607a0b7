/*
 * Holds a qualifier and a factory for IndexFutureSignalUseCase and, when invoked with a ScopeDSL,
 * adds them to that scope as one scoped definition.
 */
package com.privovio.superdaytraderk.di

import com.privovio.superdaytraderk.repositoryusecase.additionalinformation.indexfuturesignal.IndexFutureSignalUseCase
import org.koin.core.definition.Definition
import org.koin.core.qualifier.Qualifier
import org.koin.dsl.ScopeDSL

/** Registers [IndexFutureSignalUseCase] as a scoped definition of the given scope. */
class IndexFutureSignalUseCaseDefinition(
    val qualifier: Qualifier?,
    val definition: Definition<IndexFutureSignalUseCase>
) : (ScopeDSL) -> Unit {
    override fun invoke(scope: ScopeDSL) {
        // Koin builds the instance lazily, once for each scope instance, the first time it is
        // requested.
        scope.scoped<IndexFutureSignalUseCase>(qualifier, definition)
    }
}
