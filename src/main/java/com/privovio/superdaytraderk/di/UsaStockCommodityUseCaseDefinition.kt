/*
 * Creates the use case that supplies US-stock commodity data. A qualified
 * AdditionalInformationRepository and a US data-source-expired event manager are resolved from the
 * Koin scope and combined in UsaStockCommodityUseCase. That use case is then exposed through
 * GetUsaStockCommodityUseCaseImpl.
 */
package com.privovio.superdaytraderk.di

import com.privovio.domain_additionalinformation.repository.AdditionalInformationRepository
import com.privovio.publicfeature.additionalinformation.common.expired.DataSourceExpiredEventManageUseCase
import com.privovio.publicfeature.additionalinformation.usastockcommodity.UsaStockCommodityUseCase
import com.privovio.publicfeature.usacommodity.GetUsaStockCommodityUseCase
import com.privovio.publicfeature.usacommodity.GetUsaStockCommodityUseCaseImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object UsaStockCommodityUseCaseDefinition : (Scope, ParametersHolder) -> GetUsaStockCommodityUseCase {
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder
    ): GetUsaStockCommodityUseCase {
        // Types are given explicitly so Koin matches the definition registered under each
        // qualifier. If either qualifier has no definition, resolution throws and no use case is
        // built.
        val repository = scope.get<AdditionalInformationRepository>(qualifier = usaStockCommodityQualifier)
        val dataSourceExpiredEventManageUseCase = scope.get<DataSourceExpiredEventManageUseCase>(qualifier = usaDataSourceExpiredEventManage)
        val usaStockCommodityUseCase = UsaStockCommodityUseCase(repository, dataSourceExpiredEventManageUseCase)
        return GetUsaStockCommodityUseCaseImpl(usaStockCommodityUseCase)
    }
}
