/*
 * Koin definition that builds an AdditionalInformationRevisitService from the scope's OkHttpClient
 * and Gson through two provider calls.
 */
package com.privovio.superdaytraderk.di

import com.privovio.backend2.additioninformationrevisit.service.AdditionalInformationRevisitService
import com.google.gson.Gson

import okhttp3.OkHttpClient

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AdditionalInformationRevisitServiceDefinition : Function2<Scope, ParametersHolder, AdditionalInformationRevisitService> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): AdditionalInformationRevisitService {
        // Arguments resolve first, so a missing OkHttpClient or Gson binding fails before either
        // provider runs.
        return provideAdditionalInformationRevisitService(
            provideUsaWebSocketRetrofit(scope.get<OkHttpClient>(), scope.get<Gson>())
        )
    }
}
