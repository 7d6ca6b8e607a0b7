/*
 * Supplies a StockCommodityUseCase for odd-lot trading. It wraps a new
 * OddLotCommodityRepositoryImpl in the shared StockCommodityUseCaseImpl, so only the repository
 * differs from the other commodity use cases.
 */
package com.privovio.superdaytraderk.di

import com.privovio.domain_additionalinformation.repository.AdditionalInformationRepository
import com.privovio.publicfeature.commodity.repository.OddLotCommodityRepositoryImpl
import com.privovio.publicfeature.commodity.usecase.StockCommodityUseCase
import com.privovio.publicfeature.commodity.usecase.StockCommodityUseCaseImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object OddLotStockCommodityUseCaseProvider :
    (Scope, ParametersHolder) -> StockCommodityUseCase {

    override fun invoke(scope: Scope, parameters: ParametersHolder): StockCommodityUseCase {
        // sporadicStockCommodityQualifier selects the AdditionalInformationRepository that this
        // odd-lot repository reads. The expiredEventManageUseCase is resolved without a qualifier,
        // so it is the same binding the other providers use.
        return StockCommodityUseCaseImpl(
            repository = OddLotCommodityRepositoryImpl(
                additionalInformationRepository = scope.get<AdditionalInformationRepository>(
                    sporadicStockCommodityQualifier
                ),
                expiredEventManageUseCase = scope.get()
            )
        )
    }
}
