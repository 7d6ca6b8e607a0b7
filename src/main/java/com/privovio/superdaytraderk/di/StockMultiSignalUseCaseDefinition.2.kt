/*
 * Applies one scoped registration of StockMultiSignalUseCase to whichever ScopeDSL this function
 * object is called with.
 */
package com.privovio.superdaytraderk.di

import com.privovio.superdaytraderk.repositoryusecase.additionalinformation.stockmultisignal.StockMultiSignalUseCase
import org.koin.core.definition.Definition
import org.koin.core.qualifier.Qualifier
import org.koin.dsl.ScopeDSL

/** Registers [StockMultiSignalUseCase] as a scoped definition of the given scope. */
class StockMultiSignalUseCaseDefinition(
    val qualifier: Qualifier?,
    val definition: Definition<StockMultiSignalUseCase>
) : (ScopeDSL) -> Unit {
    override fun invoke(scope: ScopeDSL) {
        // A null qualifier binds the unqualified slot, and Koin creates one instance per scope
        // instance when it is first requested.
        scope.scoped<StockMultiSignalUseCase>(qualifier, definition)
    }
}
