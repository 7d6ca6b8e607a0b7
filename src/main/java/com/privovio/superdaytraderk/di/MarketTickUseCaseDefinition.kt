/*
 * Builds a MarketTickUseCase for Koin. The object acts as a definition function that resolves a
 * MARKET_TICK repository and the expired-event use case from the given scope.
 */
package com.privovio.superdaytraderk.di

import com.privovio.domain_additionalinformation.repository.AdditionalInformationRepository
import com.privovio.publicfeature.additionalinformation.common.expired.DataSourceExpiredEventManageUseCase
import com.privovio.publicfeature.additionalinformation.markettick.MarketTickUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object MarketTickUseCaseDefinition: (Scope, ParametersHolder) -> MarketTickUseCase {

    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): MarketTickUseCase {
        // If either binding is missing from the scope, Koin throws here. A failure in this
        // definition therefore surfaces when the MarketTickUseCase is first requested.
        return MarketTickUseCase(
            scope.get<AdditionalInformationRepository>(qualifier = AdditionalInformationQualifier.MARKET_TICK),
            scope.get<DataSourceExpiredEventManageUseCase>(),
        )
    }
}
