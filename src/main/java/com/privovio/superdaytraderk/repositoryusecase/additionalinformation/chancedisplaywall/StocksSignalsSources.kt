package com.privovio.superdaytraderk.repositoryusecase.additionalinformation.chancedisplaywall

import com.privovio.superdaytraderk.datastore.customchoice.DataStoreCustomChoice
import com.privovio.superdaytraderk.repositoryusecase.customgroup.UseCaseCustomGroup
import com.privovio.superdaytraderk.repositoryusecase.tradedate.UseCaseTradeDate

/**
 * 自選股的股票 id 清單
 */
internal suspend fun List<DataStoreCustomChoice>.stockIdsFlow(): List<String> = StockIdsMapper()(this)

/**
 * 自訂群組的股票 id 清單 (找不到群組時用前一交易日的機會股)
 */
internal fun StocksSignalsUseCase.customGroupStockIdsFlow(
    date: UseCaseTradeDate,
    type: StocksSignalsUseCase.Type
): suspend (List<UseCaseCustomGroup>) -> List<String> = CustomGroupStockIdsResolver(this, date, type)::invoke
