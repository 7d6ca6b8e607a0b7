/*
 * Registers AdditionalInformationWebSocketDataSource as a scoped bean inside a Koin scope block.
 * Invoking it with a ScopeDSL builds a BeanDefinition tied to that scope's qualifier, wraps it in
 * a ScopedInstanceFactory and indexes the factory in the scope's module. The stored lambda runs
 * lazily, once per scope instance, the first time the type is requested there.
 */
package com.privovio.superdaytraderk.di

import com.privovio.data_additionalinformation.datasource.AdditionalInformationWebSocketDataSource
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.instance.ScopedInstanceFactory
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope
import org.koin.dsl.ScopeDSL

internal class AdditionalInformationWebSocketDataSourceScopedDefinition(
    private val qualifier: Qualifier?,
    private val definition: (Scope, ParametersHolder) -> AdditionalInformationWebSocketDataSource
) : Function1<ScopeDSL, Unit> {
    override fun invoke(scope: ScopeDSL) {
        // scopeQualifier comes from the receiving ScopeDSL, so the bean resolves only in scopes of
        // that qualifier. With empty secondaryTypes, lookups by a supertype will not find it.
        val beanDefinition = BeanDefinition<AdditionalInformationWebSocketDataSource>(
            scopeQualifier = scope.scopeQualifier,
            primaryType = AdditionalInformationWebSocketDataSource::class,
            qualifier = qualifier,
            definition = definition,
            kind = Kind.Scoped,
            secondaryTypes = emptyList()
        )

        val factory = ScopedInstanceFactory(beanDefinition)
        // The index is keyed on primary type, qualifier and scope qualifier; without this step the
        // factory exists but get cannot reach it.
        scope.module.indexPrimaryType(factory)
        Pair(scope.module, factory)
    }
}
