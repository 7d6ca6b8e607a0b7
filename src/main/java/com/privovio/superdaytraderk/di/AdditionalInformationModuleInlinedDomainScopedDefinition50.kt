/*
 * Registers MarketTickUseCase in a Koin scope block; invoking this function object on a ScopeDSL
 * forwards the stored qualifier and definition to scoped.
 */
package com.privovio.superdaytraderk.di

import com.privovio.publicfeature.additionalinformation.markettick.MarketTickUseCase
import org.koin.core.definition.Definition
import org.koin.core.qualifier.Qualifier
import org.koin.dsl.ScopeDSL

/**
 * Definition for scoped registered component [MarketTickUseCase].
 */
@Suppress("ClassName", "SpellCheckingInspection")
internal class AdditionalInformationModuleInlinedDomainScopedDefinition50(
    private val qualifier: Qualifier?,
    private val definition: Definition<MarketTickUseCase>
) : (ScopeDSL) -> Unit {
    /**
     * A null qualifier makes this the unqualified binding for MarketTickUseCase in that scope.
     */
    override fun invoke(scopeDsl: ScopeDSL) {
        scopeDsl.scoped(
            qualifier = qualifier,
            definition = definition
        )
    }
}
