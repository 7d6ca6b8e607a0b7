/*
 * Registers MinuteTradeUseCase as a scoped Koin definition when invoked with a ScopeDSL, using the
 * qualifier and factory lambda captured at construction.
 */
package com.privovio.superdaytraderk.di

import com.privovio.publicfeature.minutetrade.usecase.MinuteTradeUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope
import org.koin.dsl.ScopeDSL

/**
 * Registers [MinuteTradeUseCase] as a scoped definition.
 */
class MinuteTradeUseCaseDefinition44(
    private val qualifier: Qualifier?,
    private val definition: Scope.(ParametersHolder) -> MinuteTradeUseCase
): Function1<ScopeDSL, Unit>  {
    override fun invoke(scope: ScopeDSL) {
        // Nothing runs at registration beyond storing the pair; the lambda executes only when the
        // scoped type is first resolved.
        scope.scoped<MinuteTradeUseCase> (
            qualifier ,
            definition,
        )
    }
}
