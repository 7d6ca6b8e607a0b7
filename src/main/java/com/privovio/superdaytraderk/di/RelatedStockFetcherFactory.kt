package com.privovio.superdaytraderk.di

import com.privovio.superdaytraderk.backendlib.relatedstockfetcher.RelatedStockFetcher
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

/**
 * Provide related stock fetcher from di [Scope].
 */
internal val RelatedStockFetcherFactory: (Scope, ParametersHolder) -> RelatedStockFetcher = { domainScoped, _ ->
    provideRelatedStockFetcher(domainScoped.get<Retrofit>())
}
