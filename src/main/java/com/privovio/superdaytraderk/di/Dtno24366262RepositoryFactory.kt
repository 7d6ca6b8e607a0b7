/*
 * Supplies Dtno24366262RepositoryImpl to Koin as a BeanDefinition, built from
 * realTimeAfterMarketWeb, a cache source and Gson taken from the scope.
 */
package com.privovio.superdaytraderk.di

import com.privovio.publicfeature.dtno.dtno24366262.Dtno24366262Repository
import com.privovio.publicfeature.dtno.dtno24366262.Dtno24366262RepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Factory for create [Dtno24366262Repository].
 */
internal object Dtno24366262RepositoryFactory: BeanDefinition<Dtno24366262Repository> {

    override fun invoke(domainScoped: Scope, it: ParametersHolder): Dtno24366262Repository {
        // Unlike Dtno27913984RepositoryFactory, this factory also passes Gson, so the scope must
        // be able to resolve a Gson definition.
        return Dtno24366262RepositoryImpl(
            realTimeAfterMarketWeb = domainScoped.get(),
            cacheSource = domainScoped.get(),
            gson = domainScoped.get()
        )
    }
}
