/*
 * Supplies Dtno27913984RepositoryImpl to Koin as a BeanDefinition, using only
 * realTimeAfterMarketWeb and a cache source from the scope.
 */
package com.privovio.superdaytraderk.di

import com.privovio.publicfeature.dtno.dtno27913984.Dtno27913984Repository
import com.privovio.publicfeature.dtno.dtno27913984.Dtno27913984RepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Factory for create [Dtno27913984Repository].
 */
internal object Dtno27913984RepositoryFactory: BeanDefinition<Dtno27913984Repository> {

    override fun invoke(domainScoped: Scope, it: ParametersHolder): Dtno27913984Repository {
        // Both values are resolved by the types inferred from the named parameters. Resolution
        // throws if the scope has no matching definition.
        return Dtno27913984RepositoryImpl(
            realTimeAfterMarketWeb = domainScoped.get(),
            cacheSource = domainScoped.get()
        )
    }
}
