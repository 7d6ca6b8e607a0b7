/*
 * Builds the rows of a chance display wall by enriching signal entries with market data, which is
 * fetched concurrently for each stock. The returned suspend lambda takes the previous row list and
 * a pair holding the entries and a nullable Unit. When the Unit is null it builds fresh rows and
 * fills details only for the first five. When the Unit is present it keeps the already set-up
 * prefix of the previous list and fills the next ten pending rows. Each kind of fetch runs as one
 * async job per distinct stock id in the given scope. All jobs are awaited before the results are
 * merged by stock id.
 */
package com.privovio.superdaytraderk.view.main.chance.displaywall

import com.privovio.superdaytraderk.ext.orNaN
import com.privovio.superdaytraderk.internal.Stock
import com.privovio.superdaytraderk.repositoryusecase.additionalinformation.chancedisplaywall.UseCaseChanceDisplayWall
import com.privovio.superdaytraderk.utils.defaultStockCategory
import com.privovio.superdaytraderk.utils.millisToMinutes
import com.privovio.superdaytraderk.view.stock.k.data.Cdp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

/**
 * 准备更多的展示数据
 */
internal fun chanceDisplayWallHistoryFlow(
    scope: CoroutineScope,
    viewModel: ChanceDisplayWallViewModel,
    stockMap: MutableMap<String, Stock>
): suspend (
    List<ChanceDisplayWallMediator>?,
    Pair<List<UseCaseChanceDisplayWall>, Unit?>,
) -> List<ChanceDisplayWallMediator> = { list, pair ->
    val (chanceDisplayWallEntitySet, nullFutureTime) = pair
    //準備更多的展示資料
    if (chanceDisplayWallEntitySet.isEmpty()) {
        // An empty entry list yields an empty result whatever the previous list holds.
        emptyList()
    } else {
        nullFutureTime?.let {
            // The update path needs a previous list; requireNotNull throws
            // IllegalArgumentException when it is null.
            requireNotNull(list)
            // 資料皆已設定完成則直接回傳
            if (list.all { displayData -> displayData.dataState == DataState.SETUP }) {
                // Returned unchanged, so no fetch is started.
                list
            } else {
                //處理暫時資料後尚未設定完成的
                val correctData =
                    list.slice(0..list.indexOfLast { displayData -> displayData.dataState == DataState.SETUP })

                // correctData ends at the last SETUP row, so any NOT_SET rows before it stay in
                // the prefix. If no row is SETUP, indexOfLast gives -1 and 0..-1 is empty, so
                // every row is pending. minus removes by equality, so a row equal to one in the
                // prefix is dropped here too.
                val inCorrectData = list.minus(correctData.toSet())

                //指定慢慢設定的耗時任務計算結果
                val available = inCorrectData.take(10)
                //指定不進行耗時任務只給基本資訊
                val others = inCorrectData.minus(available.toSet())

                // Only the first ten pending rows get fetched data. The rest are appended
                // unchanged and stay NOT_SET for a later call. distinct means a stock that appears
                // twice is fetched once.
                val stockIds = available
                    .map { it.stockId }
                    .distinct()
                val cdpFetchers = stockIds
                    .map { scope.async { CdpFetcher(viewModel, it)(this) } }
                val limitPriceFetchers = stockIds
                    .map { scope.async { collectTickSecondary(viewModel, it) } }
                val minutesTradeFetchers = stockIds
                    .map { scope.async { collectMinuteKSecondary(viewModel, it) } }
                val quartersFetchers = stockIds
                    .map { scope.async { collectQuarterKSecondary(viewModel, it) } }

                // All four kinds of job are started before the first await, so they run
                // concurrently. Each job yields a pair keyed by stock id, which toMap turns into a
                // lookup.
                val cdpMap = cdpFetchers.awaitAll().toMap()
                val limitPriceMap = limitPriceFetchers.awaitAll().toMap()
                val minutesTradeMap = minutesTradeFetchers.awaitAll().toMap()
                val quartersMap = quartersFetchers.awaitAll().toMap()

                val correctAvailable = available.map { displayData ->

                    val stockId = displayData.stockId
                    val cdp = cdpMap[stockId]
                    val tick = limitPriceMap[stockId]
                    val minutesTrade = minutesTradeMap[stockId]
                    val quarters = quartersMap[stockId]

                    // The signal index is the position of the first minute bar in the same minute
                    // as the row. takeIf turns the -1 for no match into null, and missing minute
                    // data also gives null.
                    val marketPriceIndex = minutesTrade?.indexOfFirst { minuteTrade ->
                        millisToMinutes(minuteTrade.timeInMillis) == millisToMinutes(displayData.timeMillis)
                    }?.takeIf { it >= 0 }

                    // A row is marked SETUP even when a fetch returned nothing. Missing values
                    // fall back to NaN via orNaN, to empty lists or to Cdp.default.
                    displayData.copy(
                        dataState = DataState.SETUP,
                        limitUp = tick?.limitUp.orNaN(),
                        limitDown = tick?.limitDown.orNaN(),
                        refPrice = tick?.refPrice.orNaN(),
                        prices = minutesTrade ?: emptyList(),
                        quarterKs = quarters ?: emptyList(),
                        cdp = cdp ?: Cdp.default,
                        signalIndex = marketPriceIndex
                    )
                }

                // Order is kept: the set-up prefix, then the ten newly filled rows, then the
                // remaining pending rows.
                correctData + correctAvailable + others

            }

        } ?: run {
            // On the initial build only the first five entries' stocks are fetched, using the
            // Primary collectors.
            val stockIds = chanceDisplayWallEntitySet
                .take(5)
                .map { chanceDisplayData -> chanceDisplayData.stockId }
                .distinct()
            val cdpFetchers = stockIds
                .map { stockId -> scope.async { collectCdp(viewModel, stockId) } }
            val tickFetchers = stockIds
                .map { stockId -> scope.async { collectTickPrimary(viewModel, stockId) } }
            val minutesFetchers = stockIds
                .map { stockId -> scope.async { collectMinuteKPrimary(viewModel, stockId) } }
            val quartersFetchers = stockIds
                .map { stockId -> scope.async { collectQuarterKPrimary(viewModel, stockId) } }

            val cdpHistory = cdpFetchers.awaitAll().toMap()
            val tickHistory = tickFetchers.awaitAll().toMap()
            val minuteTradeHistory = minutesFetchers.awaitAll().toMap()
            val quartersHistory = quartersFetchers.awaitAll().toMap()


            chanceDisplayWallEntitySet
                .mapIndexed { index, displayEntity ->
                    val stockId = displayEntity.stockId
                    // Unknown stocks get a Stock made from the id in both name positions and
                    // defaultStockCategory.
                    val stock =
                        stockMap[stockId] ?: Stock(stockId, stockId, defaultStockCategory)
                    // A row compares its second with the next row. The last row compares with the
                    // previous one instead, and a lone row with itself (the first row's time is
                    // never shown).
                    val needShowTimeFormat =
                        if (index != chanceDisplayWallEntitySet.lastIndex) {
                            // For example, with three entries at seconds 10, 10 and 11, row 0
                            // compares with row 1 and gives false. Row 1 compares with row 2 and
                            // gives true. Row 2 compares back with row 1 and gives true.
                            viewModel.millisToSeconds(displayEntity.timeMillis) != viewModel.millisToSeconds(
                                chanceDisplayWallEntitySet.elementAt(index + 1).timeMillis
                            )
                        } else {
                            viewModel.millisToSeconds(displayEntity.timeMillis) != viewModel.millisToSeconds(
                                chanceDisplayWallEntitySet.elementAt((index - 1).coerceAtLeast(0)).timeMillis
                            )
                        }

                    // The limit of 5 matches take(5) above, so the SETUP rows are exactly those
                    // whose stocks were fetched.
                    val displayState =
                        if (index < 5) {
                            DataState.SETUP
                        } else {
                            DataState.NOT_SET
                        }

                    val minuteTrades = minuteTradeHistory[stockId]
                    // The index is computed for every row. minuteTradeHistory only holds the first
                    // five entries' stocks, so a later row gets an index only if its stock also
                    // appears among them.
                    val marketPriceIndex = minuteTrades?.indexOfFirst { minuteTrade ->
                        millisToMinutes(minuteTrade.timeInMillis) == millisToMinutes(displayEntity.timeMillis)
                    }?.takeIf { it >= 0 }

                    // 只有前五筆帶入詳細資料
                    val tick = index.takeIf { it < 5 }?.let { tickHistory[stockId] }
                    val quarters = index.takeIf { it < 5 }?.let { quartersHistory[stockId] }
                    val cdp = index.takeIf { it < 5 }?.let { cdpHistory[stockId] }

                    // Rows at index 5 or later get empty prices even when minute bars for their
                    // stock were fetched, yet signalIndex may still be set from those bars.
                    ChanceDisplayWallMediator(
                        dataState = displayState,
                        isNeedShowTime = needShowTimeFormat,
                        stock = stock,
                        close = displayEntity.close,
                        priceChanged = displayEntity.priceChanged,
                        quoteChanged = displayEntity.quoteChanged,
                        volume = displayEntity.volume,
                        signalCount = displayEntity.count,
                        useCaseSignals = displayEntity.signals,
                        timeMillis = displayEntity.timeMillis,
                        signalIndex = marketPriceIndex,
                        quarterKs = quarters ?: emptyList(),
                        limitUp = tick?.limitUp ?: Double.NaN,
                        limitDown = tick?.limitDown ?: Double.NaN,
                        prices = index.takeIf { it < 5 }?.let { minuteTrades } ?: emptyList(),
                        refPrice = tick?.refPrice ?: Double.NaN,
                        cdp = cdp ?: Cdp.default,
                    )
                }

        }

    }

}
