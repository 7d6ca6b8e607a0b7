/*
 * Holds the state for one stock's screen: a rotating signal for a chosen group, live quotes for
 * this stock, the stock's label, and a bound-limit switch held by a shared use case. At
 * construction it loads the full stock property list on IO. From that list it starts two child
 * coroutines: one follows the signal source and turns each emission into a display name plus
 * signals, and one maps this stock's ticks into quotes. A separate coroutine loads the label, so a
 * property-list failure does not stop it. When the view model is cleared, the shared use case is
 * reset.
 */
package com.privovio.superdaytraderk.view.stock

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.privovio.publicfeature.instanttick.TransactionType
import com.privovio.publicfeature.stockproperty.usecase.StockPropertyUseCase
import com.privovio.superdaytraderk.ext.catchLog
import com.privovio.superdaytraderk.internal.Stock
import com.privovio.superdaytraderk.repositoryusecase.additionalinformation.chancedisplaywall.StocksSignalsUseCase
import com.privovio.superdaytraderk.repositoryusecase.additionalinformation.stocksinglesignal.StockSingleSignalUseCase
import com.privovio.superdaytraderk.repositoryusecase.inappreview.InAppReviewRepository
import com.privovio.superdaytraderk.repositoryusecase.instanttick.DayTradeKTickUseCase
import com.privovio.superdaytraderk.repositoryusecase.stocklabel.StockLabelUseCase
import com.privovio.superdaytraderk.repositoryusecase.stocklabel.UseCaseStockLabel
import com.privovio.superdaytraderk.stuff.appevent.AppEvent
import com.privovio.superdaytraderk.stuff.appevent.usecase.AppEventUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.transformLatest

/**
 * 單一個股 vm
 */
internal class StockViewModel(
    private val stockId: String,
    private val signalType: StockSignalType,
    private val stockPropertyUseCase: StockPropertyUseCase,
    private val instantTickUseCase: DayTradeKTickUseCase,
    private val signalUseCase: StockSingleSignalUseCase,
    private val stockAndSignalUseCase: StocksSignalsUseCase,
    private val stockLabelUseCase: StockLabelUseCase,
    private val inAppReviewRepository: InAppReviewRepository,
    private val stockSharedUseCase: StockSharedUseCase,
    private val appEventUseCase: AppEventUseCase
) : ViewModel() {

    // region signal

    private val _signalState: MutableStateFlow<CarouselStockSignal?> = MutableStateFlow(null)
    /**
     * Starts as null. It goes back to null whenever an incoming item carries no signals, so a
     * non-null value always holds a display name with signals.
     */
    val signalState: StateFlow<CarouselStockSignal?> = _signalState.asStateFlow()

    // endregion

    // region stock snapshot

    private val _quotationState by lazy { MutableStateFlow<Quotation?>(null) }

    /** 報價資訊 */
    val quotationState: StateFlow<Quotation?> by lazy { _quotationState.asStateFlow() }

    // endregion

    // region label

    private val _labelState by lazy {
        // Placeholder shown until the label loads: no trade or margin state and no financing
        // restriction.
        MutableStateFlow(
            UseCaseStockLabel(
                stockId = stockId,
                tradeState = UseCaseStockLabel.TradeState.None,
                marginState = UseCaseStockLabel.MarginState.None,
                isFinancing = false
            )
        )
    }
    /** 個股標籤 */
    val labelState: StateFlow<UseCaseStockLabel> by lazy { _labelState.asStateFlow() }

    // endregion

    // region bound limited

    /** 漲跌限制是否開啟狀態 */
    private val isBoundLimitedState: StateFlow<Boolean> = stockSharedUseCase.isBoundLimitedState

    // endregion

    init {
        viewModelScope.launch {
            // A failure here ends this coroutine before either child launch starts, so
            // no signals or quotes are collected. The label load below runs in its own coroutine
            // and is unaffected.
            val stockPropertyList = runCatching {
                // getOrThrow turns a failed result into an exception, so runCatching can catch it.
                // Both a failure and a null list end the coroutine at the elvis return.
                withContext(Dispatchers.IO) { stockPropertyUseCase.getAllStocks().getOrThrow() }
            }.getOrNull() ?: return@launch
            val propertyItem = stockPropertyList.firstOrNull { it.id == stockId }
            // A stock id missing from the property list still gets a Stock, using the id as its
            // name and passing no category, so quotes can still be built.
            val stock = when {
                propertyItem != null -> Stock(stockId, propertyItem.name, propertyItem.category)
                else -> Stock(stockId, stockId)
            }

            // 輪播個股訊號
            launch {
                // Maps each screen signal type one-to-one onto the use case's type, passing along
                // the group id or the strategy id where present.
                val type = when (signalType) {
                    StockSignalType.All -> StocksSignalsUseCase.Type.All
                    is StockSignalType.CustomGroup -> StocksSignalsUseCase.Type.CustomGroup(signalType.groupId)
                    StockSignalType.CustomChoice -> StocksSignalsUseCase.Type.CustomChoice
                    is StockSignalType.Strategy -> StocksSignalsUseCase.Type.Chance(signalType.strategyId)
                }
                // transformLatest cancels the running per-stock signal flow each time the group
                // source emits, then starts a new one for that emission's stock ids and channels.
                stockAndSignalUseCase
                    .getData(type)
                    .flowOn(Dispatchers.IO)
                    .transformLatest { stocksSignals ->
                        val signals = signalUseCase
                            .getData(stockIds = stocksSignals.stockIds, channels = stocksSignals.channels)
                            .flowOn(Dispatchers.IO)
                        val result = signals.catchLog(tag = "signalUseCase")
                        emitAll(result)
                    }
                    .collectLatest {
                        // The display name is looked up in the list loaded at startup on every
                        // emission. For example, an id not in that list shows as the raw id.
                        val name = stockPropertyList.firstOrNull { property -> property.id == it.stockId }?.name
                            ?: it.stockId
                        _signalState.value = (it.signals?.let { signals -> CarouselStockSignal(name, signals) })
                    }
            }

            // 個股即時報價資訊
            launch {
                // The tick stream covers only this view model's stockId, unlike the signal
                // carousel, which can show other stocks.
                val instantTick = instantTickUseCase.invoke(stockId)
                instantTick
                    .flowOn(Dispatchers.IO)
                    .mapLatest { tick ->
                        val volumeState = when (tick.transactionType) {
                            TransactionType.BID -> Quotation.VolumeState.Positive
                            TransactionType.ASK -> Quotation.VolumeState.Negative
                            TransactionType.NEUTRAL -> Quotation.VolumeState.None
                        }
                        // Every quote reuses the single stock resolved at startup, so a name
                        // change after load is not picked up here.
                        Quotation(
                            stock = stock,
                            close = tick.close,
                            priceChanged = tick.priceChanged,
                            quoteChanged = tick.quoteChanged,
                            timeMillis = tick.timeMillis,
                            tickVolume = tick.tickVolume,
                            totalVolume = tick.totalVolume,
                            volumeState = volumeState
                        )
                    }
                    .collectLatest { _quotationState.value = it }
            }
        }
        // Runs separately from the property load. A null label result keeps the placeholder state.
        viewModelScope.launch {
            stockLabelUseCase.getData(stockId)?.let { _labelState.value = it }
        }
    }

    /**
     * Exposes the same StateFlow that stockSharedUseCase holds, so every holder of that use case
     * sees the same switch value.
     */
    fun isBoundLimitedState(): StateFlow<Boolean> = isBoundLimitedState

    /** 設定是否開啟漲跌限制 */
    fun toggleBoundLimited() = stockSharedUseCase.toggleBoundLimited()

    fun increaseReviewCount() {
        // The review count update runs on IO in viewModelScope, so it is cancelled if the view
        // model is cleared first.
        viewModelScope.launch(Dispatchers.IO) {
            inAppReviewRepository.addReviewCount()
        }
    }

    /**
     * Passes the event straight to the app event use case, with no handling in this class.
     */
    fun onAppEvent(event: AppEvent) = appEventUseCase.onEvent(event)

    override fun onCleared() {
        // Clears the shared bound-limit state when this screen goes away, before the base class
        // finishes clearing.
        stockSharedUseCase.reset()
        super.onCleared()
    }
}
