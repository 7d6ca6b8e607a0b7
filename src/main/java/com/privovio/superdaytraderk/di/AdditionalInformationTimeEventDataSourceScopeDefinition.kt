/*
 * Registers AdditionalInformationTimeEventDataSource as a scoped bean inside a Koin scope block.
 * Given the block's ScopeDSL, it wraps the supplied definition in a BeanDefinition and indexes it
 * in that block's module.
 */
package com.privovio.superdaytraderk.di

import com.privovio.data_additionalinformation.datasource.AdditionalInformationTimeEventDataSource
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Definition
import org.koin.core.definition.Kind
import org.koin.core.instance.ScopedInstanceFactory
import org.koin.core.qualifier.Qualifier
import org.koin.dsl.ScopeDSL

internal class AdditionalInformationTimeEventDataSourceScopeDefinition(
    private val qualifier: Qualifier?,
    private val definition: Definition<Any>,
) : Function1<ScopeDSL, Unit> {
    override fun invoke(scope: ScopeDSL) {
        // With Kind.Scoped, each scope instance gets its own object, created on first request. The
        // empty secondaryTypes means it resolves only by this exact type.
        val def = BeanDefinition(
            scopeQualifier = scope.scopeQualifier,
            primaryType = AdditionalInformationTimeEventDataSource::class,
            qualifier = qualifier,
            definition = definition,
            kind = Kind.Scoped,
            secondaryTypes = listOf(),
        )
        // The index key joins the primary type, the qualifier and the scope qualifier.
        scope.module.indexPrimaryType(ScopedInstanceFactory(def))
    }
}
