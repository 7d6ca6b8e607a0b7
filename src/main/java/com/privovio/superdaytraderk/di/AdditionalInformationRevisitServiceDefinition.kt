/*
 * Koin definition that builds the revisit service from the scope's Retrofit instance and ignores
 * any injection parameters.
 */
package com.privovio.superdaytraderk.di

import com.privovio.backend2.additioninformationrevisit.service.AdditionalInformationRevisitService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AdditionalInformationRevisitServiceDefinition :
    Function2<Scope, ParametersHolder, AdditionalInformationRevisitService> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): AdditionalInformationRevisitService {
        // The type of retrofit comes from the provider's parameter, and Koin throws if no matching
        // definition is registered.
        return provideAdditionalInformationRevisitService(retrofit = scope.get())
    }
}
