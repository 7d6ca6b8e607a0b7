/*
 * Registers the international index minute-trade use case under domainScoped. It follows the
 * futures minute-trade wiring but uses index-specific qualifiers for the calculation and
 * candlestick sources.
 */
package com.privovio.superdaytraderk.di

import com.privovio.publicfeature.international.index.minutetrade.repository.InternationalIndexMinuteTradeRepositoryImpl
import com.privovio.publicfeature.international.index.minutetrade.usecase.InternationalIndexMinuteTradeUseCase
import com.privovio.publicfeature.international.index.minutetrade.usecase.InternationalIndexMinuteTradeUseCaseImpl
import org.koin.core.module.Module

internal val InternationalIndexMinuteTradeDefinition: Module.() -> Unit =
    { domainScoped<InternationalIndexMinuteTradeUseCase> {
        InternationalIndexMinuteTradeUseCaseImpl(
            internationalIndexMinuteTradeRepository = InternationalIndexMinuteTradeRepositoryImpl(
                additionalInformationRepository = get(qualifier = internationalIndexCalculationQualifier),
                futuresCandleStickRepository = get(qualifier = internationalIndexCandleStickQualifier),
                dataSourceExpiredEventManageUseCase = get(qualifier = usaDataSourceExpiredEventManage)
            )
        )
    } }
