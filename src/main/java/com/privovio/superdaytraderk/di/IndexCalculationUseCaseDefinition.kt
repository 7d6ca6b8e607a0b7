/*
 * Builds an IndexCalculationUseCase for Koin. It pairs the index-calculation repository with the
 * shared expired-event use case, both resolved from the scope Koin passes in.
 */
package com.privovio.superdaytraderk.di

import com.privovio.domain_additionalinformation.repository.AdditionalInformationRepository
import com.privovio.publicfeature.additionalinformation.common.expired.DataSourceExpiredEventManageUseCase
import com.privovio.publicfeature.additionalinformation.indexcalculation.IndexCalculationUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object IndexCalculationUseCaseDefinition: (Scope, ParametersHolder) -> IndexCalculationUseCase {

    override fun invoke(scope: Scope, parameters: ParametersHolder): IndexCalculationUseCase {
        // Index.CALCULATION is a nested qualifier. The same qualifier is also resolved by
        // IndexCandlestickUseCaseDefinition, so both use cases get whatever single binding Koin
        // holds under it.
        return IndexCalculationUseCase(
            scope.get<AdditionalInformationRepository>(
                qualifier = AdditionalInformationQualifier.Index.CALCULATION
            ),
            scope.get<DataSourceExpiredEventManageUseCase>()
        )
    }
}
