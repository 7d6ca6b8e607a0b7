/*
 * Zero-argument click handler that passes only the type of its DataStoreKMa entry to onMinus.
 */
package com.privovio.superdaytraderk.view.stock.k.setting.shared

import com.privovio.superdaytraderk.datastore.k.ma.DataStoreKMa

/**
 * 減號
 */
class KMaMinusClick(
    private val onMinus: (DataStoreKMa.Type) -> Unit,
    private val ma: DataStoreKMa
) : () -> Unit {
    override fun invoke() {
        onMinus(ma.type)
    }

}
