/*
 * Builds a FocusIndustryMarkUseCase for Koin. Koin calls this object as a definition function, and
 * it pulls the use case's two collaborators out of the supplied scope.
 */
package com.privovio.superdaytraderk.di

import com.privovio.domain_additionalinformation.repository.AdditionalInformationRepository
import com.privovio.publicfeature.additionalinformation.common.expired.DataSourceExpiredEventManageUseCase
import com.privovio.publicfeature.additionalinformation.focusindustry.FocusIndustryMarkUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object FocusIndustryMarkUseCaseDefinition: (Scope, ParametersHolder) -> FocusIndustryMarkUseCase {

    override fun invoke(scope: Scope, parameters: ParametersHolder): FocusIndustryMarkUseCase {
        // The repository is resolved by the FOCUS_INDUSTRY qualifier, which picks one of several
        // AdditionalInformationRepository bindings. The expired-event use case is looked up
        // without a qualifier, so there must be exactly one unqualified binding for it.
        return FocusIndustryMarkUseCase(
            scope.get<AdditionalInformationRepository>(qualifier = AdditionalInformationQualifier.FOCUS_INDUSTRY),
            scope.get<DataSourceExpiredEventManageUseCase>()
        )
    }
}
