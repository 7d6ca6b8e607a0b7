/*
 * Builds the TrialService for Koin by passing the scope's Retrofit instance to
 * provideTrialService.
 */
package com.privovio.superdaytraderk.di

import com.privovio.superdaytraderk.service.trialservice.TrialService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal val TrialServiceFactory: Scope.(ParametersHolder) -> TrialService = {
    provideTrialService(get<Retrofit>())
}
