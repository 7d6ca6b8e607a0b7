package com.privovio.superdaytraderk.view.main.customgroup.realtime.shared

import com.privovio.publicfeature.stockproperty.usecase.StockCategory
import com.privovio.superdaytraderk.internal.Stock
import com.privovio.superdaytraderk.repositoryusecase.additionalinformation.shared.UseCaseStockSignal
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.CandleEntry
import com.github.mikephil.charting.data.Entry

/**
 * CustomGroupPage 實時頁使用的item資料
 */
data class CustomGroupRealtimeItem(
    val isAvailable: Boolean,//是否可使用
    val addedInMillis: Long,//加入自選股那天的時間 in millis
    val tradeInMillis: Long,//是否於盤中 in millis
    val serialNumber: Long,
    val stock: Stock,
    val price: Double,//最新成交價
    val priceChanged: Double,//漲跌
    val quoteChanged: Double,//漲跌百分比
    val volume: Double,//總量 單位 整數(in 張)
    val signalCount: Int?,//今日出現訊號次數
    val useCaseSignal: UseCaseStockSignal?,//最新一個訊號 沒有的話可能為null
    val signalTimeMillis: Long?,//最新一個訊號時間millis
    val signalIndex: Int?,//最新一個訊號index
    //StockRealtimeView的部分
    val quarterKs: List<CandleEntry>,//四分K
    val isAbsolute: Boolean,//四分K是否使用絕對值
    val price1: Double,
    val price5: Double,
    val limitUp: Double,//最高
    val limitDown: Double,//最低
    val axisMax: Double,//最大值
    val axisMin: Double,//最小值
    val prices:List<Entry>,
    val avgPrices: List<Entry>,
    val referencePrice: Double,//昨收
    val ah: Double,//外盤 int 張
    val nh: Double,//內盤 int 張
    val middle: Double,//中盤 int 張
    val nl: Double,//絕對值 差 *100 張
    val al: Double,//八檔專用
    val volumes: List<BarEntry>,//成交量
    val volumeMax: Long?,//成交量的最大值
) {

    /**
     * Properties declared in the class body are left out of the data class's equals, hashCode,
     * toString, copy and componentN. This one is read from stock on each access, so giving an item
     * a different id means copying it with a different stock.
     */
    val stockId: String
        get() = stock.id
    /**
     * Always equals stock.name, since no separate value is stored.
     */
    val stockName: String
        get() = stock.name
    /**
     * Like stockId, this follows stock after a copy.
     */
    val stockCategory: StockCategory
        get() = stock.category

    /**
     * 上漲第二格:(上漲第一格+昨收)/2
     */
    val price2: Double
        get() = ((price1 + referencePrice) / 2)

    /**
     * 下跌第四格:(下跌第五格+昨收)/2
     */
    val price4: Double
        get() = ((price5 + referencePrice) / 2)


}
