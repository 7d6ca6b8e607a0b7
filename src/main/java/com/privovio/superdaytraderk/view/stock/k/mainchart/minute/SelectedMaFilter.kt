/*
 * Keeps only the moving-average settings flagged isSelected, in their original order.
 */
package com.privovio.superdaytraderk.view.stock.k.mainchart.minute

import com.privovio.superdaytraderk.datastore.k.ma.DataStoreKMa

/**
 * 篩選被選中的均線
 */
fun selectedMas(mas: List<DataStoreKMa>): List<DataStoreKMa> {
    return mas.filter { it.isSelected }
}
