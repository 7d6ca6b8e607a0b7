package com.privovio.superdaytraderk.view.stock.k.data.ma

import com.privovio.superdaytraderk.datastore.k.ma.DataStoreKMa

/**
 * 均線資料
 */
data class Ma(
    val type: DataStoreKMa.Type,
    val maValue: Int,
    val values: List<Double>,
)
