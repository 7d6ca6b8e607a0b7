/*
 * Registers InternationalIndexMinuteTradeUseCase in a Koin scope block by handing the stored
 * qualifier and definition, unchanged, to scoped when this function object is applied to a
 * ScopeDSL.
 */
package com.privovio.superdaytraderk.di

import com.privovio.publicfeature.international.index.minutetrade.usecase.InternationalIndexMinuteTradeUseCase
import org.koin.core.definition.Definition
import org.koin.core.qualifier.Qualifier
import org.koin.dsl.ScopeDSL

/**
 * Definition for scoped registered component [InternationalIndexMinuteTradeUseCase].
 */
@Suppress("ClassName", "SpellCheckingInspection")
internal class AdditionalInformationModuleInlinedDomainScopedDefinition40(
    private val qualifier: Qualifier?,
    private val definition: Definition<InternationalIndexMinuteTradeUseCase>
) : (ScopeDSL) -> Unit {
    /**
     * A null qualifier makes this the unqualified binding for the type in that scope.
     */
    override fun invoke(scopeDsl: ScopeDSL) {
        scopeDsl.scoped(
            qualifier = qualifier,
            definition = definition
        )
    }
}
