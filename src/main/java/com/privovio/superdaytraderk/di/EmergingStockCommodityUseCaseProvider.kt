/*
 * Supplies a StockCommodityUseCase for emerging stocks by wrapping a new
 * EmergingStockCommodityRepositoryImpl in StockCommodityUseCaseImpl. The repository gets its
 * AdditionalInformationRepository from the emergingStockCommodityQualifier binding.
 */
package com.privovio.superdaytraderk.di

import com.privovio.domain_additionalinformation.repository.AdditionalInformationRepository
import com.privovio.publicfeature.commodity.repository.EmergingStockCommodityRepositoryImpl
import com.privovio.publicfeature.commodity.usecase.StockCommodityUseCase
import com.privovio.publicfeature.commodity.usecase.StockCommodityUseCaseImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object EmergingStockCommodityUseCaseProvider :
    (Scope, ParametersHolder) -> StockCommodityUseCase {

    override fun invoke(scope: Scope, parameters: ParametersHolder): StockCommodityUseCase {
        // The repository is built inline and not fetched with scope.get. So each use case owns a
        // separate repository object, even though EmergingStockCommodityRepositoryProvider builds
        // the same type.
        return StockCommodityUseCaseImpl(
            repository = EmergingStockCommodityRepositoryImpl(
                additionalInformationRepository = scope.get<AdditionalInformationRepository>(
                    emergingStockCommodityQualifier
                ),
                expiredEventManageUseCase = scope.get()
            )
        )
    }
}
