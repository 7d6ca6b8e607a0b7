/*
 * Lets a scope-building block register PickStockUseCase by calling this object with its ScopeDSL,
 * using the stored qualifier and factory.
 */
package com.privovio.superdaytraderk.di

import com.privovio.superdaytraderk.repositoryusecase.additionalinformation.pickstock.PickStockUseCase
import org.koin.core.definition.Definition
import org.koin.core.qualifier.Qualifier
import org.koin.dsl.ScopeDSL

/** Registers [PickStockUseCase] as a scoped definition of the given scope. */
class PickStockUseCaseDefinition(
    val qualifier: Qualifier?,
    val definition: Definition<PickStockUseCase>
) : (ScopeDSL) -> Unit {
    override fun invoke(scope: ScopeDSL) {
        // Each scope instance gets its own lazily created PickStockUseCase.
        scope.scoped<PickStockUseCase>(qualifier, definition)
    }
}
