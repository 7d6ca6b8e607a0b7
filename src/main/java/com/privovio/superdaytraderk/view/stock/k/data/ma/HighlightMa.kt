package com.privovio.superdaytraderk.view.stock.k.data.ma

import com.privovio.superdaytraderk.datastore.k.ma.DataStoreKMa

/**
 * 高亮的Ma資料
 */
data class HighlightMa(
    val type: DataStoreKMa.Type,
    val maValue: Int,
    val value: Double,
)
