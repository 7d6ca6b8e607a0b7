/*
 * Registers the international index commodity use case under domainScoped.
 * InternationalIndexCommodityRepositoryImpl is built in place from three qualified container
 * lookups.
 */
package com.privovio.superdaytraderk.di

import com.privovio.publicfeature.international.index.commodity.repository.InternationalIndexCommodityRepositoryImpl
import com.privovio.publicfeature.international.index.commodity.usecase.InternationalIndexCommodityUseCase
import com.privovio.publicfeature.international.index.commodity.usecase.InternationalIndexCommodityUseCaseImpl
import org.koin.core.module.Module

internal val InternationalIndexCommodityDefinition: Module.() -> Unit =
    { domainScoped<InternationalIndexCommodityUseCase> {
        InternationalIndexCommodityUseCaseImpl(
            internationalIndexCommodityRepository = InternationalIndexCommodityRepositoryImpl(
                additionalInformationRepository = get(qualifier = internationalIndexCommodityQualifier),
                futuresCommodityRepository = get(qualifier = internationalIndexSettlementPriceQualifier),
                dataSourceExpiredEventManageUseCase = get(qualifier = usaDataSourceExpiredEventManage)
            )
        )
    } }
