/*
 * Builds the Backend2 Retrofit instance for Koin by taking preferences, the HTTP client and Gson
 * from the scope and passing them to provideBackend2Retrofit.
 */
package com.privovio.superdaytraderk.di

import com.privovio.backend2.base.di.BACKEND2_SETTING
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

/**
 * Create [Retrofit] instance.
 *
 * See [provideBackend2Retrofit] for more detail.
 */
internal object Backend2RetrofitFactory : (Scope, ParametersHolder) -> Retrofit {
    override fun invoke(domainScoped: Scope, it: ParametersHolder): Retrofit {
        // The setting is looked up with BACKEND2_SETTING as qualifier. The other three values are
        // resolved by type alone.
        return provideBackend2Retrofit(
            appPreferences = domainScoped.get(),
            okHttpClient = domainScoped.get(),
            gson =  domainScoped.get(),
            setting = domainScoped.get(BACKEND2_SETTING)
        )
    }
}
