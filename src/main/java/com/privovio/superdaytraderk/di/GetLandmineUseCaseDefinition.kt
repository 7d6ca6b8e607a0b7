/*
 * Builds a GetLandmineUseCase for Koin, following the same shape as the constitution definition
 * but bound to a different repository.
 */
package com.privovio.superdaytraderk.di

import com.privovio.domain_additionalinformation.repository.AdditionalInformationRepository
import com.privovio.publicfeature.landmine.GetLandmineUseCase
import com.privovio.publicfeature.landmine.GetLandmineUseCaseImpl
import com.google.gson.Gson
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetLandmineUseCaseDefinition: (Scope, ParametersHolder) -> GetLandmineUseCase {

    override fun invoke(scope: Scope, parameters: ParametersHolder): GetLandmineUseCase {
        // The VALUE_K_MINE_SWEEP qualifier selects the repository. Using a different qualifier
        // here would silently feed the use case another data stream of the same type.
        return GetLandmineUseCaseImpl(
            scope.get<AdditionalInformationRepository>(qualifier = AdditionalInformationQualifier.VALUE_K_MINE_SWEEP),
            scope.get<Gson>()
        )
    }
}
