/*
 * Builds a GetConstitutionUseCase for Koin by resolving its dependencies from the scope that Koin
 * passes to this definition function.
 */
package com.privovio.superdaytraderk.di

import com.privovio.domain_additionalinformation.repository.AdditionalInformationRepository
import com.privovio.publicfeature.constitution.GetConstitutionUseCase
import com.privovio.publicfeature.constitution.GetConstitutionUseCaseImpl
import com.google.gson.Gson
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetConstitutionUseCaseDefinition: (Scope, ParametersHolder) -> GetConstitutionUseCase {

    override fun invoke(scope: Scope, parameters: ParametersHolder): GetConstitutionUseCase {
        // The VALUE_K_CONSTITUTION qualifier selects which AdditionalInformationRepository backs
        // this use case. Gson comes from the shared unqualified binding rather than a new
        // instance.
        return GetConstitutionUseCaseImpl(
            scope.get<AdditionalInformationRepository>(qualifier = AdditionalInformationQualifier.VALUE_K_CONSTITUTION),
            scope.get<Gson>()
        )
    }
}
