/*
 * Supplies the normal StockCommodityRepository. It builds a StockCommodityRepositoryImpl from the
 * AdditionalInformationRepository bound under stockCommodityQualifier and from the
 * expiredEventManageUseCase.
 */
package com.privovio.superdaytraderk.di

import com.privovio.domain_additionalinformation.repository.AdditionalInformationRepository
import com.privovio.publicfeature.commodity.repository.StockCommodityRepository
import com.privovio.publicfeature.commodity.repository.StockCommodityRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object StockCommodityRepositoryProvider :
    (Scope, ParametersHolder) -> StockCommodityRepository {

    /**
     * Only the qualifier and the implementation class differ from
     * EmergingStockCommodityRepositoryProvider. Any parameters passed in are ignored.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): StockCommodityRepository {
        return StockCommodityRepositoryImpl(
            additionalInformationRepository = scope.get<AdditionalInformationRepository>(
                stockCommodityQualifier
            ),
            expiredEventManageUseCase = scope.get()
        )
    }
}
