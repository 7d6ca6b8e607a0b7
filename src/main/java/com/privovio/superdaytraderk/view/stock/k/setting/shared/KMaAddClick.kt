/*
 * Zero-argument click handler that passes only the type of its DataStoreKMa entry to onAdd.
 */
package com.privovio.superdaytraderk.view.stock.k.setting.shared

import com.privovio.superdaytraderk.datastore.k.ma.DataStoreKMa

/**
 * 加號
 */
class KMaAddClick(
    private val onAdd: (DataStoreKMa.Type) -> Unit,
    private val ma: DataStoreKMa
) : () -> Unit {
    override fun invoke() {
        onAdd(ma.type)
    }

}
