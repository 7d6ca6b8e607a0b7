/*
 * Registers IndexCandlestickUseCase in a Koin scope block; invoking this function object on a
 * ScopeDSL forwards the stored qualifier and definition to scoped.
 */
package com.privovio.superdaytraderk.di

import com.privovio.publicfeature.additionalinformation.indexcandlestick.IndexCandlestickUseCase
import org.koin.core.definition.Definition
import org.koin.core.qualifier.Qualifier
import org.koin.dsl.ScopeDSL

/**
 * Definition for scoped registered component [IndexCandlestickUseCase].
 */
@Suppress("ClassName", "SpellCheckingInspection")
internal class AdditionalInformationModuleInlinedDomainScopedDefinition48(
    private val qualifier: Qualifier?,
    private val definition: Definition<IndexCandlestickUseCase>
) : (ScopeDSL) -> Unit {
    override fun invoke(scopeDsl: ScopeDSL) {
        // Scoped means one instance per scope instance, built lazily on first resolution and
        // reused by later lookups in that scope.
        scopeDsl.scoped(
            qualifier = qualifier,
            definition = definition
        )
    }
}
