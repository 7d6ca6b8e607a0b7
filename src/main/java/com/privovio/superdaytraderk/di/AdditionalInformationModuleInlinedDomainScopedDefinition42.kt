package com.privovio.superdaytraderk.di

import com.privovio.publicfeature.additionalinformation.chipkcontributionpoint.RalneBexContributionPointUseCase
import org.koin.core.definition.Definition
import org.koin.core.qualifier.Qualifier
import org.koin.dsl.ScopeDSL

/**
 * Definition for scoped registered component [RalneBexContributionPointUseCase].
 */
@Suppress("ClassName", "SpellCheckingInspection")
internal class AdditionalInformationModuleInlinedDomainScopedDefinition42(
    private val qualifier: Qualifier?,
    private val definition: Definition<RalneBexContributionPointUseCase>
) : (ScopeDSL) -> Unit {
    override fun invoke(scopeDsl: ScopeDSL) {
        // Koin runs the definition lambda once per scope instance, on first lookup, and that scope
        // returns the same object afterwards.
        scopeDsl.scoped(
            qualifier = qualifier,
            definition = definition
        )
    }
}
