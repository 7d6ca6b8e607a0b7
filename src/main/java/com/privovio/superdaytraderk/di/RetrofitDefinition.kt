/*
 * Produces the Retrofit instance by passing an OkHttpClient and a Gson, both taken from the scope,
 * to provideRetrofit.
 */
package com.privovio.superdaytraderk.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object RetrofitDefinition : Definition<Retrofit> {
    override fun invoke(domainScoped: Scope, parametersHolder: ParametersHolder): Retrofit = provideRetrofit(
        okHttpClient = domainScoped.get(),
        gson = domainScoped.get()
    )
}
