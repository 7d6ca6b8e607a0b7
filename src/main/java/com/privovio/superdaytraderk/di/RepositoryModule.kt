/*
 * Declares a Koin module that binds three repository interfaces to singleton implementations. Each
 * implementation's dependencies are resolved from the Koin graph through get() when it is first
 * requested.
 */
package com.privovio.superdaytraderk.di

import com.privovio.ralnebex.usecase.product.repository.ProductRepository
import com.privovio.ralnebex.usecase.product.repository.ProductRepositoryImpl
import com.privovio.publicfeature.leaderboard.repository.Dtno47075535Repository
import com.privovio.publicfeature.leaderboard.repository.Dtno47075535RepositoryImpl
import com.privovio.superdaytraderk.repositoryusecase.auth.AuthStatusRepository
import com.privovio.superdaytraderk.repositoryusecase.auth.AuthStatusRepositoryImpl
import com.privovio.superdaytraderk.repositoryusecase.auth.YearEndVipAuthStatusRepository
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.koin.dsl.module

val repositoryModule = module {
    single<AuthStatusRepository> {
        // Callers asking for AuthStatusRepository receive this wrapper around an
        // AuthStatusRepositoryImpl. That inner object is built here and not registered in Koin.
        // The wrapper calls FirebaseRemoteConfig.getInstance() directly, which returns the default
        // instance that remoteConfigModule also registers.
        YearEndVipAuthStatusRepository(
            FirebaseRemoteConfig.getInstance(),
            AuthStatusRepositoryImpl(
                billingWeb = get(),
                user = get(),
                cacheSource = get()
            )
        )
    }
    single<Dtno47075535Repository> {
        Dtno47075535RepositoryImpl(
            realTimeAfterMarketWeb = get(),
            gson = get(),
            cacheSource = get()
        )
    }
    single<ProductRepository> {
        // This uses the same realTimeAfterMarketWeb and cacheSource bindings as the Dtno47075535
        // repository above.
        ProductRepositoryImpl(
            realTimeAfterMarketWeb = get(),
            cacheSource = get()
        )
    }
}
