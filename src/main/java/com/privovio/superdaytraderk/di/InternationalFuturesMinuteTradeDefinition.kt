/*
 * Registers the international futures minute-trade use case under domainScoped. Its repository is
 * constructed directly, and each of the repository's three inputs is resolved from the container
 * by qualifier.
 */
package com.privovio.superdaytraderk.di

import com.privovio.publicfeature.international.futures.minutetrade.repository.InternationalFuturesMinuteTradeRepositoryImpl
import com.privovio.publicfeature.international.futures.minutetrade.usecase.InternationalFuturesMinuteTradeUseCase
import com.privovio.publicfeature.international.futures.minutetrade.usecase.InternationalFuturesMinuteTradeUseCaseImpl
import org.koin.core.module.Module

internal val InternationalFuturesMinuteTradeDefinition: Module.() -> Unit =
    { domainScoped<InternationalFuturesMinuteTradeUseCase> {
        InternationalFuturesMinuteTradeUseCaseImpl(
            internationalFuturesMinuteTradeRepository = InternationalFuturesMinuteTradeRepositoryImpl(
                additionalInformationRepository = get(qualifier = internationalFuturesCalculationQualifier),
                futuresCandleStickRepository = get(qualifier = internationalFuturesCandleStickQualifier),
                dataSourceExpiredEventManageUseCase = get(qualifier = usaDataSourceExpiredEventManage)
            )
        )
    } }
