/*
 * Computes each selected moving average from the minute closes. Each average is paired with a
 * MaTriangle that marks where its last window starts.
 */
package com.privovio.superdaytraderk.view.stock.k.mainchart.minute

import com.privovio.superdaytraderk.datastore.k.ma.DataStoreKMa
import com.privovio.superdaytraderk.ext.isValid
import com.privovio.superdaytraderk.view.stock.k.data.OHLC
import com.privovio.superdaytraderk.view.stock.k.data.ma.Ma
import com.privovio.superdaytraderk.view.stock.k.data.ma.MaCalculator
import com.privovio.superdaytraderk.view.stock.k.data.ma.MaTriangle

/**
 * 將傳進來的 OHLC 經過計算後，回傳選中的均線
 *
 * @param ohlc OHLC
 * @param maSelected 選擇的均線
 */
fun calculateSelectedMa(
    ohlc: List<OHLC>,
    maSelected: List<DataStoreKMa>
): Pair<List<Ma>, List<MaTriangle>> {
    val lastValidIndex = ohlc.indexOfLast { it.close.isValid() }
    // Trailing bars without a valid close are cut. If no close is valid, the whole list is kept.
    val validOhlc = if (lastValidIndex == -1) {
        ohlc
    } else {
        val range = IntRange(0, lastValidIndex)
        ohlc.slice(range)
    }

    val ma = arrayListOf<Ma>()
    val maTriangles = arrayListOf<MaTriangle>()
    maSelected.forEach { selected ->
        val maElement = MaCalculator.calculate(
            selected.value,
            validOhlc
        ) { it.close }
        val aMa = Ma(
            type = selected.type,
            maValue = selected.value,
            values = maElement.map { it ?: Double.NaN }
        )
        ma.add(aMa)

        // For example, 30 bars with an MA5 give 29 - 4 = 25. With fewer bars than maValue, the
        // start is negative and no triangle is added.
        val start = validOhlc.lastIndex - (selected.value - 1)
        if (start >= 0) {
            val triangle = MaTriangle(start, selected.type)
            maTriangles.add(triangle)
        }
    }
    return ma to maTriangles
}
