/*
 * Builds one shared Flowable of ChipsKStockPicking lists from a realtime subscription on the
 * repository. The first subscriber starts the subscribe-then-get-all use case with a listener. The
 * listener's callbacks merge incoming items into a BehaviorProcessor under a Mutex on a background
 * scope, keeping the list sorted by timeInMillis. A separate expiry stream resets the list to
 * empty without emitting anything itself. replayingShare lets later subscribers share the one
 * upstream and get the last list; when all leave, doFinally unsubscribes the listener and clears
 * the cache, so the next subscriber builds a new processor, mutex and listener.
 */
package com.privovio.publicfeature.additionalinformation.chipskstockpicking

import com.privovio.domain_additionalinformation.data.AdditionalInformation
import com.privovio.domain_additionalinformation.data.ProviderType
import com.privovio.domain_additionalinformation.data.storage.CacheStrategy
import com.privovio.domain_additionalinformation.exception.WebSocketRetryFailedException
import com.privovio.domain_additionalinformation.extension.informationKey
import com.privovio.domain_additionalinformation.model.AdditionalInformationAllListener
import com.privovio.domain_additionalinformation.repository.AdditionalInformationRepository
import com.privovio.domain_additionalinformation.usecase.GetAllAfterSubscribeAllUseCase
import com.privovio.domain_additionalinformation.usecase.GetAllUseCase
import com.privovio.domain_additionalinformation.usecase.SubscribeUseCase
import com.privovio.domain_additionalinformation.usecase.UnsubscribeUseCase
import com.privovio.publicfeature.additionalinformation.common.expired.DataSourceExpiredEventManageUseCase
import com.jakewharton.rx.replayingShare
import io.reactivex.Flowable
import io.reactivex.processors.BehaviorProcessor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.rxFlowable
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import timber.log.Timber

/**
 * 讀取前端選股資料
 *
 * @param expiredEventManageUseCase 資料過期事件管理
 */
class ChipsKStockPickingUseCase(
    repository: AdditionalInformationRepository,
    private val expiredEventManageUseCase: DataSourceExpiredEventManageUseCase
) {

    companion object {
        /**
         * Because DEBUG is false, logDebugMessage writes nothing.
         */
        private const val DEBUG = false
        private val TAG by lazy { ChipsKStockPickingUseCase::class.java.simpleName }
    }

    /**
     * 快取的 stockPickingFlowable，使用 replayingShare 來共享訂閱
     * 用於在多個訂閱者之間共享同一個數據源
     */
    private var cachedStockPickingFlowable: Flowable<List<ChipsKStockPicking>>? = null

    /**
     * 保護 [cachedStockPickingFlowable] 建立與清除的互斥鎖
     */
    private val stockPickingFlowableLock = Any()

    /**
     * SupervisorJob keeps one failed update coroutine from cancelling the scope, so later listener
     * callbacks can still launch; Dispatchers.Default moves copying and sorting off the thread
     * that delivers listener callbacks.
     */
    private val computeScope = CoroutineScope(Dispatchers.Default + SupervisorJob())

    /**
     * 訂閱前端選股的 useCase
     */
    private val stockPickingUseCase = GetAllAfterSubscribeAllUseCase(
        subscribeUseCase = SubscribeUseCase(repository = repository),
        getAllUseCase = GetAllUseCase(repository = repository)
    )

    /**
     * 解除訂閱前端選股的 useCase
     */
    private val stockPickingUnsubscribeUseCase = UnsubscribeUseCase(repository = repository)

    /**
     * 獲取前端選股資料
     * * 實作方式使用 [Flowable.defer] 確保每次訂閱時，若沒有共享的 [cachedStockPickingFlowable] 則會建立新的訂閱
     *
     * @return 返回一個 [Flowable]，包含前端選股的列表資料
     */
    operator fun invoke(): Flowable<List<ChipsKStockPicking>> {
        // defer delays the cache lookup until subscribe time, so a Flowable obtained from invoke
        // before a teardown still attaches to a new pipeline when it is subscribed later.
        return Flowable.defer {
            // The lock makes concurrent first subscribers see one pipeline, so only one listener
            // is registered with the repository.
            synchronized(stockPickingFlowableLock) {
                cachedStockPickingFlowable ?: run {
                    /**
                     * 設置一個互斥鎖，確保資料流的處理是線程安全的
                     * 這樣可以防止多個線程同時處理資料時發生衝突
                     */
                    val stockPickingMutex = Mutex()
                    /**
                     * 設置一個 BehaviorProcessor，用於發布從 WebSocket 收到的新的前端選股
                     */
                    val stockPickingProcessor =
                        BehaviorProcessor.createDefault<List<ChipsKStockPicking>>(emptyList())

                    // getAndSet returns the previous value, so only the first non-retry error
                    // reaches the processor; later errors are dropped.
                    val isTerminated = AtomicBoolean(false)

                    /**
                     * 建立與 WebSocket 通訊的監聽器
                     *
                     * 如果收到了即時前端選股的資料，則發布新的選股資訊
                     */
                    val stockPickingListener = object : AdditionalInformationAllListener {
                        override fun onInformation(information: AdditionalInformation) {
                            // Any other AdditionalInformation type is ignored.
                            if (information is ChipsKStockPicking) {
                                /**
                                 * 於 computeScope 中非同步更新列表
                                 */
                                computeScope.launch {
                                    // 使用 mutex 確保只有一個協程在處理緩衝和更新的操作
                                    stockPickingMutex.withLock {
                                        // 收到新的前端選股後，將資料加入到緩衝中
                                        // 將更新後的前端選股列表發送到下游
                                        val tmpList =
                                            (stockPickingProcessor.value
                                                ?: emptyList()).toMutableList()

                                        // Items are appended without checking for duplicates.
                                        tmpList.add(information)
                                        // 如果有多個元素，則按照時間戳記進行排序
                                        if (tmpList.size > 1) {
                                            // Example: the list holds items at 100 and 300, and an
                                            // item at 200 is added, giving 100, 300, 200, which
                                            // sorts to 100, 200, 300; sortBy is stable, so items
                                            // with equal timestamps keep their arrival order.
                                            tmpList.sortBy {
                                                it.timeInMillis
                                            }
                                        }
                                        // A new read-only copy is offered so lists already handed
                                        // downstream are never mutated; onBackpressureLatest
                                        // requests without bound, so offer is not refused for lack
                                        // of demand.
                                        stockPickingProcessor.offer(tmpList.toList())
                                    }
                                }
                            }
                        }

                        override fun onLatest(data: List<AdditionalInformation>) {
                            computeScope.launch {
                                // The mutex makes read-modify-write on the processor value atomic;
                                // two parallel launches could otherwise read the same old list,
                                // and one item would be lost.
                                stockPickingMutex.withLock {
                                    val tmpList =
                                        (stockPickingProcessor.value
                                            ?: emptyList()).toMutableList()
                                    val stockPickingList = data.filterIsInstance<ChipsKStockPicking>()
                                    // A snapshot with no ChipsKStockPicking items leaves the list
                                    // as it is and emits nothing.
                                    if (stockPickingList.isNotEmpty()) {
                                        tmpList.addAll(stockPickingList)
                                        if (tmpList.size > 1) {
                                            tmpList.sortBy { stockPick ->
                                                stockPick.timeInMillis
                                            }
                                        }
                                        stockPickingProcessor.offer(tmpList.toList())
                                    }
                                }
                            }
                        }

                        override fun onSubscribed() {
                            logDebugMessage("onSubscribed:")
                        }

                        override fun onSubscribeFailed() {
                            logDebugMessage("onSubscribeFailed:")
                        }

                        // WebSocketRetryFailedException is swallowed here and the stream stays
                        // open.
                        override fun onError(throwable: Throwable) {
                            /**
                             * 過濾掉 [WebSocketRetryFailedException]，且錯誤只發送一次
                             */
                            if (throwable !is WebSocketRetryFailedException && isTerminated.getAndSet(true).not()) {
                                // Erroring the processor ends the merged stream for every shared
                                // subscriber and runs doFinally, which unsubscribes and clears the
                                // cache.
                                stockPickingProcessor.onError(throwable)
                            }
                        }
                    }


                    // 資料過期時清空前端選股列表，本身不發送資料
                    val expireNotifyFlowable = rxFlowable<Unit> {
                        // Each expiry event from the coroutine Flow is bridged into Rx as a Unit.
                        expiredEventManageUseCase().collect { trySend(Unit) }
                    }.doOnNext {
                        // The clear goes through the same mutex, so it is ordered with pending
                        // updates; an update that runs after it rebuilds from an empty list.
                        computeScope.launch {
                            stockPickingMutex.withLock {
                                stockPickingProcessor.offer(emptyList())
                            }
                        }
                    }.switchMap {
                        // Mapping each event to never means this branch adds no items to the merge
                        // and never completes.
                        Flowable.never<List<ChipsKStockPicking>>()
                    }
                    // On subscription the processor emits its current value right away, which
                    // starts as an empty list.
                    val flowable = Flowable.merge(
                        stockPickingProcessor
                            .onBackpressureLatest()
                            .doOnSubscribe {
                                logDebugMessage("stockPicking doOnSubscribe")
                                // Under replayingShare this runs once per pipeline, when the
                                // shared upstream is first subscribed, not once per downstream
                                // subscriber.
                                stockPickingUseCase(
                                    informationWebSocketListener = stockPickingListener,
                                    key = ChipsKStockPicking::class.informationKey(),
                                    providerType = ProviderType.I_REALTIME_PROVIDER,
                                    getAllCacheStrategy = CacheStrategy.Plus(1, TimeUnit.MINUTES)
                                )
                            }
                            .doFinally {
                                logDebugMessage("stockPicking doFinally")
                                // doFinally runs on cancel, error or completion and unregisters
                                // the same listener instance with the same key and provider used
                                // to subscribe.
                                stockPickingUnsubscribeUseCase(
                                    listener = stockPickingListener,
                                    key = ChipsKStockPicking::class.informationKey(),
                                    providerType = ProviderType.I_REALTIME_PROVIDER
                                )
                                // Clearing under the same lock keeps it from racing an invoke that
                                // is reading or creating the cache.
                                synchronized(stockPickingFlowableLock) {
                                    cachedStockPickingFlowable = null
                                }
                            },
                        expireNotifyFlowable
                    )
                    // replayingShare shares one upstream among all subscribers and replays the
                    // last list to late ones; the cache is set inside the lock before the Flowable
                    // is returned.
                    flowable
                        .replayingShare()
                        .also { cachedStockPickingFlowable = it }
                }
            }
        }
    }

    private fun logDebugMessage(message: String) {
        if (DEBUG) Timber.tag(TAG).d(message)
    }
}
