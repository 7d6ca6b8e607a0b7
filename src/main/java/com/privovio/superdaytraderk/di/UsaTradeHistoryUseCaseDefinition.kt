/*
 * Builds the USA trade history use case for Koin. Tick history flows through a history repository
 * that reads from the additional information web socket source and from a persistent-query source.
 * That second source combines the socket, a cache database, a web data source and a commodity
 * valid-time check, and the repository also takes a time event source. Stock calculation data and
 * the expired-event use case come straight from the scope.
 */
package com.privovio.superdaytraderk.di

import com.privovio.data_additionalinformation.datasource.AdditionalInformationWebDataSourceImpl
import com.privovio.domain_additionalinformation.usecase.GetCommodityValidTimeUseCase
import com.privovio.publicfeature.additionalinformation.common.history.HistoryPersistentOtherQueryGetterImpl
import com.privovio.publicfeature.additionalinformation.common.history.HistoryRepositoryImpl
import com.privovio.publicfeature.additionalinformation.usastocktick.UsaStockTickUseCase
import com.privovio.publicfeature.tradehistory.usecase.TradeHistoryUseCase
import com.privovio.publicfeature.tradehistory.usecase.UsaTradeHistoryUseCaseImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object UsaTradeHistoryUseCaseDefinition : (Scope, ParametersHolder) -> TradeHistoryUseCase {
    override fun invoke(scope: Scope, h: ParametersHolder): TradeHistoryUseCase {
        // The web socket data source and the config helper are each requested twice under the same
        // qualifier, and whether both places get one instance depends on how those qualifiers are
        // registered. The cache database is resolved by type alone, without a qualifier.
        val tradeHistoryUseCase = UsaTradeHistoryUseCaseImpl(
            usaStockTickUseCase = UsaStockTickUseCase(
                HistoryRepositoryImpl(
                    webSocketDataSource = scope.get(
                        qualifier =  usaAdditionalInformationWebSocketDataSource,
                    ),
                    webDataSource = HistoryPersistentOtherQueryGetterImpl(
                        configHelper = scope.get(
                            qualifier = usaWebSocketConfigHelperQualifier,
                        ),
                        webSocketDataSource = scope.get(
                            qualifier =  usaAdditionalInformationWebSocketDataSource,
                        ),
                        cacheDatabase = scope.get(),
                        otherQueryGetter = AdditionalInformationWebDataSourceImpl(
                            host = "https://api.service.example/",
                            configHelper = scope.get(
                                qualifier = usaWebSocketConfigHelperQualifier,
                            ),
                            additionalInformationRevisitWeb = scope.get(
                                qualifier = usaAdditionalInformationRevisitWeb
                            )
                        ),
                        getCommodityValidTimeUseCase = GetCommodityValidTimeUseCase(
                            repository = scope.get(
                                qualifier = usaStockCommodityQualifier
                            )
                        )
                    ),
                    timeEventDataSource = scope.get(
                        qualifier = AdditionalInformationQualifier.TimeEvent.internal
                    )
                )
            ),
            usaStockCalculationRepository = scope.get(
                qualifier = usaStockCalculationQualifier
            ),
            dataSourceExpiredEventManageUseCase = scope.get(
                qualifier = usaDataSourceExpiredEventManage
            )
        )
        // The whole object graph is built before this return, so a failed lookup at any depth
        // throws before any use case is handed out.
        return tradeHistoryUseCase
    }
}
