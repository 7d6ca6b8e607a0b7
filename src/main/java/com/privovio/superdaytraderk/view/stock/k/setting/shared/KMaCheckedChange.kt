/*
 * Switch callback that passes only the type of its DataStoreKMa entry to onCheckedChange.
 */
package com.privovio.superdaytraderk.view.stock.k.setting.shared

import com.privovio.superdaytraderk.datastore.k.ma.DataStoreKMa

/**
 * 均線顯示開關
 */
class KMaCheckedChange(
    private val onCheckedChange: (DataStoreKMa.Type) -> Unit,
    private val ma: DataStoreKMa
) : (Boolean) -> Unit {
    /**
     * isChecked is dropped, so the receiver cannot tell whether the switch was turned on or off.
     */
    override fun invoke(isChecked: Boolean) {
        onCheckedChange(ma.type)
    }
}
