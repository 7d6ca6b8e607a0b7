package com.privovio.superdaytraderk.view.stock.k.data

import com.privovio.superdaytraderk.view.stock.k.marker.PriceProvider
import com.privovio.superdaytraderk.view.stock.k.marker.TimeProvider

/**
 * 自選/自訂的資料格式繼承[TimeProvider]  ， [PriceProvider]
 */
data class KEntryData(
    override val price:Double,
    override val label:String
) :
    TimeProvider,
    PriceProvider
