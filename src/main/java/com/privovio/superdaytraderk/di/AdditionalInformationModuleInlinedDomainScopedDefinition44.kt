/*
 * Registers IndexCommodityUseCase in a Koin scope block; invoking this function object on a
 * ScopeDSL forwards the stored qualifier and definition to scoped.
 */
package com.privovio.superdaytraderk.di

import com.privovio.publicfeature.additionalinformation.indexcommodity.IndexCommodityUseCase
import org.koin.core.definition.Definition
import org.koin.core.qualifier.Qualifier
import org.koin.dsl.ScopeDSL

/**
 * Definition for scoped registered component [IndexCommodityUseCase].
 */
@Suppress("ClassName", "SpellCheckingInspection")
internal class AdditionalInformationModuleInlinedDomainScopedDefinition44(
    private val qualifier: Qualifier?,
    private val definition: Definition<IndexCommodityUseCase>
) : (ScopeDSL) -> Unit {
    /**
     * With a null qualifier the registration becomes the default, unnamed binding for
     * IndexCommodityUseCase.
     */
    override fun invoke(scopeDsl: ScopeDSL) {
        scopeDsl.scoped(
            qualifier = qualifier,
            definition = definition
        )
    }
}
