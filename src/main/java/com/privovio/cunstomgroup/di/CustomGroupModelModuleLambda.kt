package com.privovio.cunstomgroup.di

import com.privovio.cunstomgroup.model.search.ISearchProvider
import com.privovio.cunstomgroup.model.search.popular.usecase.PopularSearchUseCase
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.instance.FactoryInstanceFactory
import org.koin.core.instance.SingleInstanceFactory
import org.koin.core.module.Module
import org.koin.core.registry.ScopeRegistry
import kotlin.reflect.KClass

// Registers the popular search use case as a factory and the search provider as a singleton.
internal object CustomGroupModelModuleLambda : Function1<Module, Unit> {
    override fun invoke(module: Module): Unit {
        val useCaseFunction = PopularSearchUseCaseDefinition
        val useCaseScope = ScopeRegistry.rootScopeQualifier
        // Factory kind builds a new use case on every lookup, so callers share no state, and it is
        // never created at startup.
        val useCaseKind = Kind.Factory
        val useCaseSecondaryTypes = emptyList<KClass<*>>()
        val useCaseBean = BeanDefinition<Any?>(useCaseScope, PopularSearchUseCase::class, null, useCaseFunction, useCaseKind, useCaseSecondaryTypes)
        val useCaseDefinition = useCaseBean
        val useCaseFactory = FactoryInstanceFactory<Any?>(useCaseDefinition)
        module.indexPrimaryType(useCaseFactory)
        Pair<Module, FactoryInstanceFactory<Any?>>(module, useCaseFactory)
        val providerFunction = ISearchProviderDefinition
        val providerScope = ScopeRegistry.rootScopeQualifier
        val providerKind = Kind.Singleton
        val providerSecondaryTypes = emptyList<KClass<*>>()
        // Bound under the interface type only, with no secondary types, so a lookup by any other
        // type will not find this provider.
        val providerBean = BeanDefinition<Any?>(providerScope, ISearchProvider::class, null, providerFunction, providerKind, providerSecondaryTypes)
        val providerDefinition = providerBean
        val providerFactory = SingleInstanceFactory<Any?>(providerDefinition)
        module.indexPrimaryType(providerFactory)
        if (module._createdAtStart) {
          module.prepareForCreationAtStart(providerFactory)
        }
        Pair<Module, SingleInstanceFactory<Any?>>(module, providerFactory)
    }
}
