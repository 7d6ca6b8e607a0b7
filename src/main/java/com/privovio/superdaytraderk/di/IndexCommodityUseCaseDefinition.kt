/*
 * Builds an IndexCommodityUseCase for Koin. It resolves the commodity-index repository and the
 * shared expired-event use case from the scope that Koin passes to this definition function.
 */
package com.privovio.superdaytraderk.di

import com.privovio.domain_additionalinformation.repository.AdditionalInformationRepository
import com.privovio.publicfeature.additionalinformation.common.expired.DataSourceExpiredEventManageUseCase
import com.privovio.publicfeature.additionalinformation.indexcommodity.IndexCommodityUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object IndexCommodityUseCaseDefinition: (Scope, ParametersHolder) -> IndexCommodityUseCase {

    override fun invoke(scope: Scope, parameters: ParametersHolder): IndexCommodityUseCase {
        // The Index.COMMODITY qualifier picks the repository binding. The
        // DataSourceExpiredEventManageUseCase is resolved unqualified, so it is the same binding
        // used by the other index and focus-industry definitions.
        return IndexCommodityUseCase(
            scope.get<AdditionalInformationRepository>(
                qualifier = AdditionalInformationQualifier.Index.COMMODITY
            ),
            scope.get<DataSourceExpiredEventManageUseCase>()
        )
    }
}
