/*
 * Builds the international index version of InstantTickUseCase. It follows the futures instant
 * tick definition but uses the index calculation and index correction day K qualifiers.
 */
package com.privovio.superdaytraderk.di

import com.privovio.publicfeature.instanttick.repository.InternationalIndexInstantTickRepositoryImpl
import com.privovio.publicfeature.instanttick.usecase.InstantTickUseCase
import com.privovio.publicfeature.instanttick.usecase.InternationalIndexInstantTickUseCaseImpl
import org.koin.core.module.Module

internal val InternationalIndexInstantTickDefinition: Module.() -> Unit =
    { domainScoped<InstantTickUseCase> {
        InternationalIndexInstantTickUseCaseImpl(
            instantTickRepository = InternationalIndexInstantTickRepositoryImpl(
                futuresCalculationRepository = get(qualifier = internationalIndexCalculationQualifier),
                futuresCorrectionDayKRepository = get(qualifier = internationalIndexCorrectionDayKQualifier),
                dataSourceExpiredEventManageUseCase = get(qualifier = usaDataSourceExpiredEventManage)
            ),
            internationalIndexCommodityUseCase = get()
        )
    } }
