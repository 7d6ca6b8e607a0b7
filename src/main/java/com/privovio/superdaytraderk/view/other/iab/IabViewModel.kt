/*
 * Connects a billing use case to a screen by turning store readiness, purchase results and receipt
 * recovery into one-shot `PurchaseEvent`s on a LiveData. Connection states from the use case's
 * flow are mirrored into a processor that always holds the latest value. A single Rx pipeline
 * built in `init` first checks readiness once, then builds the product map, then pairs each
 * purchase request with the current connection state before calling `purchaseV2`. Results are
 * mapped to events and delivered on the main thread. Recovery runs separately as a coroutine, and
 * `onCleared` disposes the pipeline before ending the connection.
 */
package com.privovio.superdaytraderk.view.other.iab

import android.app.Activity
import android.content.Context

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.privovio.purchase.model.data.ConnectionEvent
import com.privovio.purchase.model.exception.PurchaseException
import com.privovio.purchase.model.product.Product
import com.privovio.purchase.model.product.ProductType
import com.privovio.purchase.usecase.BillingUseCase
import com.privovio.superdaytraderk.stuff.appevent.AppEvent
import com.privovio.superdaytraderk.stuff.appevent.usecase.AppEventUseCase
import com.privovio.superdaytraderk.stuff.event.Event

import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.processors.BehaviorProcessor
import io.reactivex.processors.PublishProcessor
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.rxkotlin.withLatestFrom

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.rx2.rxSingle

class IabViewModel(
    private val billingUseCase: BillingUseCase,
    private val appEventUseCase: AppEventUseCase
): ViewModel() {

    companion object {
        /**
         * Passed unchanged to both `purchaseV2` and `recoverPurchaseV2`.
         */
        internal const val appId = 115L
    }

    /**
     * Holds the one subscription made in `init`, so disposing it in `onCleared` stops all purchase
     * handling.
     */
    private val disposables by lazy {
        CompositeDisposable()
    }

    private val _event by lazy {
        MutableLiveData<Event<PurchaseEvent>>()
    }
    /**
     * Each value is wrapped in `Event`, so one emission is one notification rather than a
     * replayable state.
     */
    val event: LiveData<Event<PurchaseEvent>> = _event

    /**
     * 紀錄連線狀態
     */
    private val connectionStateProcessor: BehaviorProcessor<ConnectionEvent> = BehaviorProcessor.createDefault(ConnectionEvent.Disconnected)

    /**
     * Carries the activity along with the request because `purchaseV2` needs it to start the store
     * flow.
     */
    private data class PurchaseTypeWrapper(
        val source: Activity,
        val type: PurchaseType.Store
    )

    /**
     * A PublishProcessor keeps no values, so requests offered before the pipeline subscribes to it
     * are dropped. The pipeline subscribes only after the readiness check and product map have
     * both completed.
     */
    private val purchaseProcessor: PublishProcessor<PurchaseTypeWrapper> = PublishProcessor.create()

    init {
        /**
         * 訂閱連線事件
         */
        billingUseCase.connectionEventFlow.onEach { connectionState ->
            connectionStateProcessor.offer(connectionState)
        }.launchIn(viewModelScope)
        /**
         * 訂閱購買流程
         */
        rxSingle {
            // Readiness is checked only once, and a failed Result counts as not for sale. In that
            // case the stream ends after `NotForSale`, and later `purchase` calls get no event.
            return@rxSingle billingUseCase.isReadyToPurchase().getOrDefault(false)
        }.flatMapPublisher { isForSale ->
            if (isForSale) {
                // `startWith` sends `ForSale` before any purchase result, as soon as the product
                // map is ready.
                getProductMap().flatMapPublisher { productMap ->
                    purchaseProcessor.withLatestFrom(connectionStateProcessor).flatMapSingle { pair ->
                        val wrapper = pair.first
                        // `withLatestFrom` emits only when a request arrives. The connection
                        // processor starts as `Disconnected`, so every request is paired with some
                        // state and none is held back.
                        val connectionState = pair.second
                        // Any type that is not one of the three keys in `getProductMap` gives null
                        // here and becomes the not-found failure below.
                        val product = productMap[wrapper.type]
                        if (product != null) {
                            if (connectionState == ConnectionEvent.Connected) {
                                // If this block throws instead of returning a failed Result, the
                                // whole stream errors. `onError` then sends a generic failure and
                                // the subscription ends, so later purchases produce no events.
                                // `flatMapSingle` can run several purchases at once, and their
                                // results may arrive out of order.
                                rxSingle {
                                    return@rxSingle billingUseCase.purchaseV2(wrapper.source, product, appId = appId)
                                }.map {
                                    // On success the authorization is not used; only the requested
                                    // store type is reported back.
                                    it.fold(
                                        onSuccess = { authorization ->
                                            PurchaseEvent.PurchaseSuccess(wrapper.type)
                                        },
                                        onFailure = { exception ->
                                            when(exception) {
                                                is PurchaseException -> {
                                                    // This `when` is used as a value and has no `else`,
                                                    // so the compiler requires every `PurchaseException`
                                                    // case to be listed. A new subtype needs its own
                                                    // branch here.
                                                    when(exception) {
                                                        PurchaseException.CompanyNotApply -> PurchaseEvent.PurchaseFailed("尚未申請購買服務權限")
                                                        PurchaseException.CompanyProductNotExist -> PurchaseEvent.PurchaseFailed("商品列表不存在此商品")
                                                        PurchaseException.Google.BillingUnavailable -> PurchaseEvent.PurchaseFailed("商店無法購買")
                                                        PurchaseException.Google.DeveloperError -> PurchaseEvent.PurchaseFailed("未知錯誤")
                                                        is PurchaseException.Google.Error -> PurchaseEvent.PurchaseFailed("未知錯誤")
                                                        PurchaseException.Google.FeatureNotSupported -> PurchaseEvent.PurchaseFailed("商店不支援購買")
                                                        PurchaseException.Google.ItemAlreadyNotOwned -> PurchaseEvent.PurchaseFailed("已經未擁有此商品")
                                                        PurchaseException.Google.ItemAlreadyOwned -> PurchaseEvent.PurchaseFailed("已經擁有此商品")
                                                        PurchaseException.Google.ItemUnavailable -> PurchaseEvent.PurchaseFailed("商品無法購買")
                                                        PurchaseException.Google.ServiceDisconnected -> PurchaseEvent.PurchaseFailed("商店已斷開連結")
                                                        PurchaseException.Google.ServiceTimeout -> PurchaseEvent.PurchaseFailed("商店沒有回應")
                                                        PurchaseException.Google.ServiceUnavailable -> PurchaseEvent.PurchaseFailed("商店無法購買")
                                                        PurchaseException.Google.UserCancel -> PurchaseEvent.PurchaseFailed("取消購買")
                                                        PurchaseException.GoogleProductNotExist -> PurchaseEvent.PurchaseFailed("找不到此商品")
                                                    }
                                                }
                                                else -> {
                                                    // Any failure that is not a `PurchaseException` gets
                                                    // the same generic message.
                                                    PurchaseEvent.PurchaseFailed("未知錯誤")
                                                }
                                            }
                                        }
                                    )
                                }
                            } else {
                                // Returning a failure event instead of an error keeps the stream
                                // alive for later requests.
                                Single.just(PurchaseEvent.PurchaseFailed("未連接至商店"))
                            }
                        } else {
                            Single.just(PurchaseEvent.PurchaseFailed("找不到商品"))
                        }
                    }
                }.startWith(PurchaseEvent.ForSale())
            } else {
                // A single emission that then completes, so purchase requests are never subscribed
                // to.
                Flowable.just(PurchaseEvent.NotForSale())
            }
        }.observeOn(AndroidSchedulers.mainThread()).subscribeBy(
            onError = {it.printStackTrace()
                sendPurchaseEvent(PurchaseEvent.PurchaseFailed("未知錯誤"))},
            onNext = {
                sendPurchaseEvent(it)
            }).addTo(disposables)
    }

    /**
     * 開啟連線
     * 詳見 [BillingUseCase.startConnection]
     */
    fun startConnection(context: Context){
        // Connection changes reach this class only through `connectionEventFlow`, which is
        // collected in `init`.
        billingUseCase.startConnection(context)
    }

    /**
     * 關閉連線
     * 詳見 [BillingUseCase.endConnection]
     */
    fun endConnection(){
        billingUseCase.endConnection()
    }

    /**
     * 恢復訂閱權限
     * 詳見 [BillingUseCase.recoverPurchaseV2]
     */
    fun recoveryReceipt(){
        // Runs in `viewModelScope`, so it is cancelled when the ViewModel is cleared. After
        // `withContext` the code is back on the main thread, which the LiveData assignment in
        // `sendPurchaseEvent` requires.
        viewModelScope.launch {
            val result = withContext(Dispatchers.IO){
                //先取得所有的商品
                runCatching {
                    // Recovery is asked for all three subscription products, the same list that
                    // purchases use.
                    getProductMap().await().values.toList()
                }.mapCatching {
                    // `getOrThrow` turns a failed Result into an exception, so `mapCatching`
                    // records it as this result's failure.
                    billingUseCase.recoverPurchaseV2(
                        productList = it,
                        appId = appId
                    ).getOrThrow()
                }
            }
            if(result.isSuccess){
                val orderId = result.getOrNull()
                sendPurchaseEvent(PurchaseEvent.RecoverSuccess())
            }
            if(result.isFailure){
                result.exceptionOrNull()?.printStackTrace()
                // Falls back to the fixed text when the exception has no message.
                sendPurchaseEvent(PurchaseEvent.RecoverFailed(result.exceptionOrNull()?.message ?: "未預期的錯誤"))
            }
        }
    }

    /**
     * 取得所有商品
     */
    private fun getProductMap() = rxSingle {
        // Builds a new map on each call, keyed by store type, with each product ID marked as a
        // subscription.
        listOf(
            PurchaseType.Store.OneMonth to "com.privovio.superdaytraderk_onemonth_490",
            PurchaseType.Store.HalfYear to "com.privovio.superdaytraderk_sixmonth_2490",
            PurchaseType.Store.OneYear to "com.privovio.superdaytraderk_oneyear_3990"
        ).associate { (type, productId) ->
            type to Product(
                productId = productId,
                type = ProductType.Subscription
            )
        }
    }

    /**
     * 購買
     */
    fun purchase(activity: Activity, purchaseType: PurchaseType.Store){
        // Returns nothing; the outcome arrives later through `event`, or never if the pipeline is
        // not yet subscribed or has ended.
        purchaseProcessor.offer(PurchaseTypeWrapper(activity, purchaseType))
    }

    /**
     * 發送事件
     */
    private fun sendPurchaseEvent(event: PurchaseEvent){
        // This assignment sets the value directly, so it must run on the main thread. Both callers
        // meet that: the Rx path observes on the main thread, and the coroutine path resumes
        // there.
        _event.value = Event(event)
    }

    override fun onCleared() {
        // Disposing first stops the pipeline from reacting to the disconnect that `endConnection`
        // may cause.
        disposables.dispose()
        endConnection()
        super.onCleared()
    }

    fun onAppEvent(event: AppEvent) {
        // Passes the event straight to the use case, with no link to the billing state.
        appEventUseCase.onEvent(event)
    }
}
