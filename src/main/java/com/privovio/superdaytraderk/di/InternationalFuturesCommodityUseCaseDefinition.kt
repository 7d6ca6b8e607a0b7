/*
 * Assembles the international futures commodity use case for Koin: one repository implementation
 * joins the commodity data, the settlement prices and the expired-event use case, each fetched
 * from the scope by its qualifier, and the use case wraps that repository.
 */
package com.privovio.superdaytraderk.di

import com.privovio.publicfeature.international.futures.commodity.repository.InternationalFuturesCommodityRepositoryImpl
import com.privovio.publicfeature.international.futures.commodity.usecase.InternationalFuturesCommodityUseCase
import com.privovio.publicfeature.international.futures.commodity.usecase.InternationalFuturesCommodityUseCaseImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Because this singleton implements Koin's definition function type itself, it can be handed
 * straight to a factory or single declaration without a wrapping lambda.
 */
internal object InternationalFuturesCommodityUseCaseDefinition : (Scope, ParametersHolder) -> InternationalFuturesCommodityUseCase {
    override fun invoke(scope: Scope, h: ParametersHolder): InternationalFuturesCommodityUseCase {
        // Each call builds new repository and use case objects, while the three injected parts are
        // whatever the scope yields for their qualifiers.
        return InternationalFuturesCommodityUseCaseImpl(
            repository = InternationalFuturesCommodityRepositoryImpl(
                internationalFuturesCommodityRepository = scope.get(
                    internationalFuturesCommodityQualifier
                ),
                internationalFuturesSettlementPriceRepository = scope.get(
                    internationalFuturesSettlementPriceQualifier
                ),
                dataSourceExpiredEventManageUseCase = scope.get(
                    usaDataSourceExpiredEventManage
                )
            )
        )
    }
}
