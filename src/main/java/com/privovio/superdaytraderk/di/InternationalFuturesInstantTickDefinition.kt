/*
 * Builds the international futures version of InstantTickUseCase inside a domainScoped definition.
 * Its tick repository is constructed in place from three qualified container lookups, and the
 * commodity use case is also passed in.
 */
package com.privovio.superdaytraderk.di

import com.privovio.publicfeature.instanttick.repository.InternationalFuturesInstantTickRepositoryImpl
import com.privovio.publicfeature.instanttick.usecase.InstantTickUseCase
import com.privovio.publicfeature.instanttick.usecase.InternationalFuturesInstantTickUseCaseImpl
import org.koin.core.module.Module

internal val InternationalFuturesInstantTickDefinition: Module.() -> Unit =
    { domainScoped<InstantTickUseCase> {
        InternationalFuturesInstantTickUseCaseImpl(
            instantTickRepository = InternationalFuturesInstantTickRepositoryImpl(
                futuresCalculationRepository = get(qualifier = internationalFuturesCalculationQualifier),
                futuresCorrectionDayKRepository = get(qualifier = internationalFuturesCorrectionDayKQualifier),
                dataSourceExpiredEventManageUseCase = get(qualifier = usaDataSourceExpiredEventManage)
            ),
            internationalFuturesCommodityUseCase = get()
        )
    } }
