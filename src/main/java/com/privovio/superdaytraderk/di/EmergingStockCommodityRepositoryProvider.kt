/*
 * Supplies a StockCommodityRepository as a Koin definition function. It builds an
 * EmergingStockCommodityRepositoryImpl from two scope lookups: the AdditionalInformationRepository
 * bound under emergingStockCommodityQualifier, and the expiredEventManageUseCase.
 */
package com.privovio.superdaytraderk.di

import com.privovio.domain_additionalinformation.repository.AdditionalInformationRepository
import com.privovio.publicfeature.commodity.repository.EmergingStockCommodityRepositoryImpl
import com.privovio.publicfeature.commodity.repository.StockCommodityRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object EmergingStockCommodityRepositoryProvider :
    (Scope, ParametersHolder) -> StockCommodityRepository {

    /**
     * Every call creates a new repository and ignores the parameters. If the qualified binding is
     * missing, the scope.get lookup fails here.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): StockCommodityRepository {
        return EmergingStockCommodityRepositoryImpl(
            additionalInformationRepository = scope.get<AdditionalInformationRepository>(
                emergingStockCommodityQualifier
            ),
            expiredEventManageUseCase = scope.get()
        )
    }
}
