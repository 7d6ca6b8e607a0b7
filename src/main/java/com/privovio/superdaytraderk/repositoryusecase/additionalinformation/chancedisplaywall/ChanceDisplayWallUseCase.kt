/*
 * Builds a live list of per-stock, per-second chance wall entries, newest first. History signals
 * for every stock are fetched in parallel through GetOtherQueryUseCase, then cut into second and
 * stock buckets with running signal counts. A callbackFlow subscribes one listener per channel and
 * forwards pushed signals for the requested stocks. A combine-and-scan step either takes the
 * history list or puts each pushed signal in front of, or merges it into, the newest bucket.
 * Collecting the returned flow subscribes, and cancelling it unsubscribes the same listener
 * objects.
 */
package com.privovio.superdaytraderk.repositoryusecase.additionalinformation.chancedisplaywall

import com.privovio.domain_additionalinformation.data.AdditionalInformation
import com.privovio.domain_additionalinformation.data.storage.CacheStrategy
import com.privovio.domain_additionalinformation.extension.informationKey
import com.privovio.domain_additionalinformation.model.AdditionalInformationWebSocketListener
import com.privovio.domain_additionalinformation.repository.AdditionalInformationRepository
import com.privovio.domain_additionalinformation.usecase.GetOtherQueryUseCase
import com.privovio.domain_additionalinformation.usecase.SubscribeUseCase
import com.privovio.domain_additionalinformation.usecase.UnsubscribeUseCase
import com.privovio.superdaytraderk.ext.catchLog
import com.privovio.superdaytraderk.ext.orNaN
import com.privovio.superdaytraderk.repositoryusecase.additionalinformation.AwaitCloseBundle
import com.privovio.superdaytraderk.repositoryusecase.additionalinformation.data.DayTradeFlowWallSignal
import com.privovio.superdaytraderk.repositoryusecase.additionalinformation.shared.UseCaseStockSignal
import com.privovio.superdaytraderk.utils.logD
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.scan
import kotlinx.coroutines.launch

/**
 * 機會顯示牆 UseCase
 */
class ChanceDisplayWallUseCase(
    private val repository: AdditionalInformationRepository,
) {
    /**
     * The three helper use cases are built on first use and share the one repository; the same
     * instances serve the subscribe and unsubscribe calls of every getData collection.
     */
    private val subscribeUseCase by lazy {
        SubscribeUseCase(repository = repository)
    }

    private val unsubscribeUseCase by lazy {
        UnsubscribeUseCase(repository = repository)
    }

    private val getOtherQueryUseCase by lazy {
        GetOtherQueryUseCase(repository = repository)
    }

    /**
     * Passed as the cache strategy to every history request that getData makes.
     */
    private val defaultCacheStrategy by lazy {
        CacheStrategy.Plus(1, TimeUnit.MINUTES)
    }

    /**
     * 透過 [stockIds] 及 [channels] 取得機會顯示牆資料
     * @param stockIds 股票清單
     * @param channels 要訂閱的通道
     */
    suspend fun getData(
        stockIds: List<String>,
        channels: List<String>,
    ): Flow<List<UseCaseChanceDisplayWall>> {
        // Signals are sorted by second, then channel priority, then serial number, all descending.
        // History and pushed quoteChanged are divided by 100 here (percent to ratio).
        val historyFlow = channelFlow<List<DayTradeFlowWallSignal>> {
            // Each stock is queried in its own async on IO and awaitAll waits for all of them, so
            // the flow sends exactly one combined list; a failed query rethrows from getOrThrow
            // and fails the whole history flow.
            send(stockIds.map { id ->
                async(Dispatchers.IO) { getHistorySignals(channels, id, defaultCacheStrategy) }
            }.awaitAll().flatten())
        }.flowOn(Dispatchers.IO)
            .mapLatest { list ->
                list.map { signal ->
                    Mediator(
                        serialNumber = signal.serialNumber,
                        stockId = signal.commKey,
                        channel = signal.channel,
                        matchCount = signal.matchCount,
                        timeSecond = TimeUnit.MILLISECONDS.toSeconds(signal.timeMillis),
                        close = signal.close,
                        priceChanged = signal.priceChanged,
                        quoteChanged = signal.quoteChanged / 100,
                        accVolume = signal.accVolume
                    )
                }.sortedWith(compareByDescending<Mediator> { it.timeSecond }
                    .thenByDescending { UseCaseStockSignal.findByChannel(it.channel)?.priority }
                    .thenByDescending { it.serialNumber })
                    .let { sortList ->
                        val accSignals = mutableMapOf<String, Int>()
                        // Both maps outlive the per-second lambda below, so they carry each
                        // stock's state from a newer bucket to the next older one; this only works
                        // because buckets are visited newest-first.
                        val accSizes = mutableMapOf<String, Int>()
                        // groupBy keeps the first-seen order of the sorted list, so seconds run
                        // newest-first and each second maps to its stocks; timeMarker is that
                        // second's last millisecond, e.g. second 100 gives 100999.
                        sortList.groupBy { it.timeSecond }
                            .mapValues { it.value.groupBy { m -> m.stockId } }
                            .flatMap secondList@{ (second, stocks) ->
                                val timeMarker = TimeUnit.SECONDS.toMillis(second + 1) - 1

                                // Declared inside the per-second lambda so it sees that bucket's
                                // timeMarker, while the maps it updates belong to the whole
                                // history list.
                                fun getCount(size: Int, stockId: String): Int {
                                    // The first call for a stock is for its newest second, because
                                    // buckets run newest-first. It sums matchCount over the
                                    // distinct channels at or before timeMarker. Each later, older
                                    // bucket takes the stored value minus the newer bucket's signal
                                    // count and stores the result. For example, a total of 5 in a
                                    // bucket with 2 signals gives 3 for the next older bucket.
                                    return (accSignals[stockId]?.minus(accSizes[stockId] ?: 0) ?: sortList.filter { m -> m.timeSecond <= timeMarker && m.stockId == stockId }.distinctBy { m -> m.channel }.sumOf { m -> m.matchCount }).also {
                                        accSignals[stockId] = it
                                        accSizes[stockId] = size
                                    }
                                }

                                // Produces one wall entry per stock in this second, so the
                                // flattened result is ordered by second and then by each stock's
                                // first appearance.
                                stocks.map stockList@{ (stockId, stockList) ->
                                    val latest = stockList.maxByOrNull { it.serialNumber }
                                    // Channels that findByChannel does not know are dropped here,
                                    // so they neither show as signals nor add to the size handed
                                    // to getCount.
                                    val signals = stockList.mapNotNull { mediator ->
                                        UseCaseStockSignal.findByChannel(mediator.channel)
                                            ?.let {
                                                UseCaseChanceDisplayWall.Signal(
                                                    serialNumber = mediator.serialNumber,
                                                    useCaseSignal = it
                                                )
                                            }
                                    }
                                    // The size is taken before the distinctBy on signal key below,
                                    // so repeated keys still count toward what the next older
                                    // bucket subtracts.
                                    val count = getCount(signals.size, stockId)

                                    UseCaseChanceDisplayWall(
                                        stockId = stockId,
                                        count = count,
                                        signals = signals.distinctBy { it.useCaseSignal.key },
                                        timeMillis = timeMarker,
                                        close = latest?.close.orNaN(),
                                        priceChanged = latest?.priceChanged.orNaN(),
                                        quoteChanged = latest?.quoteChanged.orNaN(),
                                        volume = latest?.accVolume,
                                    )
                                }
                            }
                    }
            }
            .flowOn(Dispatchers.Default)

        // One callbackFlow carries pushed signals from every channel's listener; null is never
        // sent from here and only appears through onStart.
        val webSocketFlow = callbackFlow<DayTradeFlowWallSignal?> {
            val bundles = channels.map { channel ->
                AwaitCloseBundle(
                    listener = object : AdditionalInformationWebSocketListener {
                        // Subscribe success and failure are only logged; neither closes the flow
                        // nor affects what it emits.
                        override fun onSubscribed() {
                            logD(TAG, "onSubscribed")
                        }

                        override fun onSubscribeFailed() {
                            logD(TAG, "onSubscribeFailed")
                        }

                        // Anything that is not a DayTradeFlowWallSignal, or whose stock is outside
                        // stockIds, returns without sending.
                        override fun onInformation(information: AdditionalInformation) {
                            logD(TAG, information)

                            val obj = information as? DayTradeFlowWallSignal ?: return
                            // 只保留 [stockIds] 內的股票
                            if (!stockIds.contains(obj.commKey)) return

                            // trySend does not suspend, which lets it be called from the listener
                            // callback instead of a coroutine.
                            trySend(obj)
                        }

                        override fun onError(throwable: Throwable) {
                            logD(TAG, throwable)
                            // Throwing in a child coroutine cancels the callbackFlow's scope, so
                            // the error moves from the callback thread into the flow and the
                            // awaitClose block below runs and unsubscribes.
                            launch {
                                throw throwable
                            }
                        }
                    },
                    key = DayTradeFlowWallSignal::class.informationKey(),
                    keyNamePath = listOf("Channel"),
                    value = channel
                )
            }

            // Every channel gets its own subscription with the key and "Channel" path set in its
            // bundle.
            bundles.forEach {
                subscribeUseCase(
                    listener = it.listener,
                    key = it.key,
                    providerType = it.providerType,
                    keyNamePath = it.keyNamePath,
                    value = it.value
                )
            }

            // Suspends until the collector cancels or the flow fails, then unsubscribes with the
            // same bundle objects so the exact listener instances are removed.
            awaitClose {
                bundles.forEach {
                    unsubscribeUseCase(
                        listener = it.listener,
                        key = it.key,
                        providerType = it.providerType,
                        keyNamePath = it.keyNamePath,
                        value = it.value
                    )
                }
            }
        }.catchLog(TAG)
            .flowOn(Dispatchers.IO)
            .onStart { emit(null) }

        // combine emits only after both flows have emitted once: the socket's initial null lets it
        // start as soon as history has loaded. The scan seed is dropped, so history with no signal
        // gives one empty list (the wall's empty view), and repeated equal lists are suppressed.
        return combine(
            historyFlow,
            webSocketFlow,
            transform = ::Pair
        ).scan(initial = listOf<UseCaseChanceDisplayWall>()) { sumList, pair ->
            val historyList = pair.first
            val socketSignal = pair.second
            // Rounded the same way as history's timeMarker so that signals in the same second
            // compare equal, e.g. 12345 ms gives second 12 and marker 12999.
            val socketSecondMarker = socketSignal?.timeMillis?.let {
                TimeUnit.SECONDS.toMillis(TimeUnit.MILLISECONDS.toSeconds(it) + 1) - 1
            }
            // Null only when sumList is empty, which is the first step or a step that followed an
            // empty history.
            val minCompletedBucketTimeMillis = sumList.maxOfOrNull { it.timeMillis }

            // 尚無累積資料且有歷史資料、沒有 socket 訊號或 socket 訊號較舊時，使用歷史資料
            // （沒有歷史資料時，推播的訊號成為第一筆）
            if (minCompletedBucketTimeMillis == null && historyList.isNotEmpty() ||
                socketSecondMarker == null ||
                socketSecondMarker < (minCompletedBucketTimeMillis ?: Long.MIN_VALUE)
            ) {
                // Returning historyList replaces the whole accumulated list, so a pushed signal
                // older than the newest bucket puts the list back to history alone. With empty
                // history and a pushed signal, the null maximum becomes Long.MIN_VALUE and the
                // signal goes to the else branch.
                return@scan historyList
            } else {
                if (socketSignal == null) {
                    return@scan sumList
                }

                // When sumList is empty the maximum is null, so the first test is already true and
                // first() is never called on an empty list.
                if (socketSecondMarker != minCompletedBucketTimeMillis || sumList.first().stockId != socketSignal.commKey) {
                    // 如果以秒單位計算，socket 時間是一秒後的值（或是另一檔股票），需加入至 sumList 最前面
                    val useCaseSignal =
                        UseCaseStockSignal.findByChannel(socketSignal.channel)
                    val signals = listOfNotNull(useCaseSignal?.let {
                        UseCaseChanceDisplayWall.Signal(
                            serialNumber = socketSignal.serialNumber,
                            useCaseSignal = it
                        )
                    })

                    // The newest entry for this stock supplies the running total; e.g. a count of
                    // 7 becomes 8 for a known channel and stays 7 for an unknown one, since
                    // signals is then empty.
                    val latestValue = sumList.firstOrNull { it.stockId == socketSignal.commKey }
                    val newValue = UseCaseChanceDisplayWall(
                        stockId = socketSignal.commKey,
                        count = if (latestValue == null) {
                            signals.size
                        } else {
                            latestValue.count + signals.size
                        },
                        signals = signals,
                        timeMillis = socketSecondMarker,
                        close = socketSignal.close,
                        priceChanged = socketSignal.priceChanged,
                        quoteChanged = socketSignal.quoteChanged / 100,
                        volume = socketSignal.accVolume
                    )

                    // Prepending keeps the list newest-first, which the first() and maxOfOrNull
                    // checks of later steps depend on.
                    return@scan listOf(newValue) + sumList
                }

                // 新資料與最新一筆在同一秒內，併入最新一筆（清單由新到舊）
                val lastValue = sumList.first()
                val lastSecondList = sumList.drop(1)

                // Here the count grows by 1 even when the channel is unknown and no signal is
                // added, and the new signal is appended without the key de-duplication the history
                // path applies.
                val newLastValue = lastValue.copy(
                    count = lastValue.count + 1,
                    signals = lastValue.signals +
                            listOfNotNull(
                                UseCaseStockSignal.findByChannel(
                                    socketSignal.channel
                                )?.let {
                                    UseCaseChanceDisplayWall.Signal(
                                        serialNumber = socketSignal.serialNumber,
                                        useCaseSignal = it
                                    )
                                }
                            )
                )
                // The merged entry goes back in front of the untouched older entries, so order and
                // size stay the same.
                return@scan listOf(newLastValue) + lastSecondList
            }
        }.drop(1)
            .distinctUntilChanged()
    }

    /**
     * Requests one stock's history for the given channels; the raw result is filtered to
     * DayTradeFlowWallSignal, so entries of any other type are dropped without error.
     */
    private suspend fun getHistorySignals(
        channels: List<String>,
        stockId: String,
        strategy: CacheStrategy?,
    ): List<DayTradeFlowWallSignal> {
        val channelsArray = JsonArray()
        channels.forEach(channelsArray::add)

        val key = DayTradeFlowWallSignal::class.informationKey()

        // The request body is a JSON object with CommKey set to the stock id and Channels as a
        // JSON array of the channel names, in the order given.
        val jsonData = JsonObject().apply {
            addProperty("CommKey", stockId)
            add("Channels", channelsArray)
        }.toString()

        // getOrThrow turns a failed query result into an exception, which propagates through
        // awaitAll and ends the history flow.
        return getOtherQueryUseCase(
            key = key,
            typeName = "DayTradeHistorySignalRequest",
            returnType = "IEnumerable<DayTradeFlowWallSignal>",
            data = jsonData,
            strategy = strategy,
            processingSteps = listOf()
        ).getOrThrow().filterIsInstance<DayTradeFlowWallSignal>()
    }

    /**
     * 歷史訊號轉成的中介格式，用於排序與分組
     */
    private data class Mediator(
        val serialNumber: Long,
        val stockId: String,

        /**
         * 對應 [UseCaseChanceDisplayWall.signals]
         */
        val channel: String,

        /**
         * 當前股票總數引起多少機會訊號
         */
        val matchCount: Int,

        /**
         * 秒
         */
        val timeSecond: Long,

        /**
         * 對應 [UseCaseChanceDisplayWall.close]
         */
        val close: Double,

        /**
         * 對應 [UseCaseChanceDisplayWall.priceChanged]
         */
        val priceChanged: Double,

        /**
         * 對應 [UseCaseChanceDisplayWall.quoteChanged]
         */
        val quoteChanged: Double,

        /**
         * 對應 [UseCaseChanceDisplayWall.accVolume]
         */
        val accVolume: Long
    )

    /**
     * TAG is the simple class name; every log call and catchLog in this class use it.
     */
    internal companion object {
        internal val TAG = ChanceDisplayWallUseCase::class.java.simpleName
    }
}
