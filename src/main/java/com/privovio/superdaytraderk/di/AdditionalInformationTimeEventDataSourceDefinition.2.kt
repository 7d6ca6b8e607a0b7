package com.privovio.superdaytraderk.di

import com.privovio.data_additionalinformation.datasource.AdditionalInformationTimeEventDataSource
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.instance.ScopedInstanceFactory
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope
import org.koin.dsl.ScopeDSL

/**
 * A class that registers a scoped definition of
 * [AdditionalInformationTimeEventDataSource] in the module of the given [ScopeDSL].
 *
 * @param qualifier A [Qualifier] that identifies the specific instance
 * to retrieve from the Koin dependency injection container.
 * @param definition A lambda function used to define how to create the
 * data source instance based on the given scope and parameters.
 */
class AdditionalInformationTimeEventDataSourceDefinition(
    private val qualifier: Qualifier?,
    private val definition: Scope.(parameters: ParametersHolder) -> AdditionalInformationTimeEventDataSource
) : (ScopeDSL) -> Unit {
    override fun invoke(scope: ScopeDSL) {
        // Kind.Scoped under the scope's qualifier gives one data source per scope instance. With
        // the empty list, no secondary types are bound, so it cannot be looked up by a supertype.
        val beanDefinition = BeanDefinition(
            scope.scopeQualifier,
            AdditionalInformationTimeEventDataSource::class,
            qualifier,
            definition,
            Kind.Scoped,
            emptyList()
        )
        val factory = ScopedInstanceFactory(beanDefinition)
        // Registers under the primary type and qualifier only, so a second definition with the
        // same pair takes that same index key.
        scope.module.indexPrimaryType(factory)
        Pair(scope.module, factory)
    }
}
