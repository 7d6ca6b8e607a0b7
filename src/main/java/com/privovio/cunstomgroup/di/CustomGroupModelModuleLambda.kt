package com.privovio.cunstomgroup.di

import com.privovio.cunstomgroup.model.search.ISearchProvider
import com.privovio.cunstomgroup.model.search.popular.usecase.PopularSearchUseCase
import org.koin.core.module.Module

// Registers the popular search use case as a factory and the search provider as a singleton.
internal object CustomGroupModelModuleLambda : Function1<Module, Unit> {
    override fun invoke(module: Module): Unit {
        // Factory kind builds a new use case on every lookup, so callers share no state, and it is
        // never created at startup.
        module.factory<PopularSearchUseCase>(definition = PopularSearchUseCaseDefinition)
        // Bound under the interface type only, with no secondary types, so a lookup by any other
        // type will not find this provider.
        module.single<ISearchProvider>(definition = ISearchProviderDefinition)
    }
}
