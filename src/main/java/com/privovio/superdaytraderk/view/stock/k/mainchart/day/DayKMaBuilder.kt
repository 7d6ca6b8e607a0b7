/*
 * Computes one moving-average line per selected setting from the closing prices. For each average
 * it also adds a triangle marker at the first candle of that average's most recent window.
 */
package com.privovio.superdaytraderk.view.stock.k.mainchart.day

import com.privovio.superdaytraderk.datastore.k.ma.DataStoreKMa
import com.privovio.superdaytraderk.ext.orNaN
import com.privovio.superdaytraderk.view.stock.k.data.ma.Ma
import com.privovio.superdaytraderk.view.stock.k.data.ma.MaCalculator
import com.privovio.superdaytraderk.view.stock.k.data.ma.MaTriangle

/**
 * 計算日 K 圖表相關均線
 */
internal class DayKMaBuilder(
  /**
   * 要計算的均線
   */
  private val selectedMas: List<DataStoreKMa>
) {

  suspend operator fun invoke(closeList: List<Double>): Pair<List<Ma>, List<MaTriangle>> {
    val mas = mutableListOf<Ma>()
    val triangles = mutableListOf<MaTriangle>()
    selectedMas.forEach { dataStoreKMa ->
      val points = MaCalculator.calculate(dataStoreKMa.value, closeList) { it }
      mas += Ma(type = dataStoreKMa.type, maValue = dataStoreKMa.value, values = points.map { it.orNaN() })
      // Example: 30 closes and a 20-day average give 29 - 19 = 10, which is the first of the last
      // 20 candles. With fewer closes than the period the index is negative, so no triangle is
      // added.
      val startIndex = closeList.lastIndex - (dataStoreKMa.value - 1)
      if (startIndex >= 0) {
        triangles += MaTriangle(index = startIndex, type = dataStoreKMa.type)
      }
    }
    return mas.toList() to triangles.toList()
  }
}
