/*
 * Regroups a four-part input into drawing data made of candles, moving averages and indicators.
 * The moving-average triangles and limit lines travel alongside CombinedData rather than inside
 * it.
 */
package com.privovio.superdaytraderk.view.stock.k.mainchart.day

import com.privovio.superdaytraderk.stuff.Quadruple
import com.privovio.superdaytraderk.view.stock.k.data.KLimitLine
import com.privovio.superdaytraderk.view.stock.k.data.OHLC
import com.privovio.superdaytraderk.view.stock.k.data.indicator.Indicator
import com.privovio.superdaytraderk.view.stock.k.data.ma.Ma
import com.privovio.superdaytraderk.view.stock.k.data.ma.MaTriangle

/*
 *  加工繪圖所需資料結構
 */
fun toChartData(combined: Quadruple<List<KLimitLine>, List<OHLC>, Pair<List<Ma>, List<MaTriangle>>, List<Indicator>>): Triple<DayKChartBundle.CombinedData, List<MaTriangle>, List<KLimitLine>> {
    val chartData = DayKChartBundle.CombinedData(
        ohlcs = combined.second,
        mas = combined.third.first,
        indicators = combined.fourth
    )

    // Callers read first as drawing data, second as triangles and third as limit lines, so this
    // order must be kept.
    return Triple(chartData, combined.third.second, combined.first)
}
