package com.privovio.superdaytraderk.view.main.chance.displaywall

import com.privovio.publicfeature.minutetrade.usecase.MinuteTradeData
import com.privovio.superdaytraderk.internal.Stock
import com.privovio.superdaytraderk.repositoryusecase.additionalinformation.chancedisplaywall.UseCaseChanceDisplayWall
import com.privovio.superdaytraderk.repositoryusecase.k.day.history.RepositoryHistoryDayK
import com.privovio.superdaytraderk.view.stock.k.data.Cdp

/**
 * @property dataState the state of load data
 * @property isNeedShowTime 是否需要顯示時間
 * @property stock 股票物件
 */
data class ChanceDisplayWallMediator(
    val dataState: DataState,
    val isNeedShowTime:Boolean,
    val stock: Stock,
    val close:Double,
    val priceChanged:Double,
    val quoteChanged: Double,
    val volume:Long?,
    val signalCount:Int,
    /**
     * 當前時間戳記的股票訊號清單
     */
    val useCaseSignals: List<UseCaseChanceDisplayWall.Signal>,
    /**
     * 當前被選擇到的時間戳記(毫秒)
     */
    val timeMillis:Long,
    /**
     * 當前被目前的 K 棒上用來顯示交易訊號而選取到的那筆詢號
     * null 代表未選取任何一根訊號
     */
    val signalIndex: Int?,
    /**
     * 日 K 線圖 - 2個季度的資料 含日相關指標
     */
    val quarterKs:List<RepositoryHistoryDayK>,
    /**
     * 漲停
     */
    val limitUp:Double,
    val limitDown:Double,
    /**
     * 日內交易
     */
    val prices:List<MinuteTradeData>,
    /**
     * 昨收
     */
    val refPrice:Double,
    /**
     * CDP相關數值
     */
    val cdp: Cdp,
){
    /**
     * Getter without a backing field, so it reads from stock each time and is not a constructor
     * property; equals, hashCode, toString and copy cover it only through stock.
     */
    val stockId get() = stock.id
    /**
     * Also read from stock; a copy with another stock changes it.
     */
    val stockName get() = stock.name
    /**
     * Also follows stock on each read.
     */
    val stockCategory get() = stock.category
}
