package com.privovio.superdaytraderk.view.stock.k.data

import com.privovio.superdaytraderk.view.stock.k.marker.PriceProvider
import com.privovio.superdaytraderk.view.stock.k.marker.TimeProvider

/**
 * 在k線圖上的註標資料格式繼承[TimeProvider]  ， [PriceProvider], [HighLowProvider]
 * @param label 時間
 * @param high 分時高價
 * @param low 分時低價
 */
data class MinuteEntryData(
    override val price:Double,
    override val label:String,

    override val high:Float,
    override val low:Float
) :
    TimeProvider,
    PriceProvider,
    HighLowProvider
