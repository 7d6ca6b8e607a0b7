package com.privovio.superdaytraderk.view.stock.k.data.ma

import com.privovio.superdaytraderk.datastore.k.ma.DataStoreKMa

/**
 * ma的三角形icon
 */
data class MaTriangle(
    val index: Int,
    val type: DataStoreKMa.Type,
)
