/*
 * Assembles the line chart bundle from minute candles, average prices, CDP rows, TWA00 points, an
 * optional selected time and the axis bound. One pass over the candles fills lists of candle
 * indices: hour-group labels, the 10:00 and 12:30 markers, and the candle holding the selected
 * time. The same pass also adds one TWA close per candle.
 */
package com.privovio.superdaytraderk.view.stock.k.mainchart.line

import com.privovio.publicfeature.extension.getTaipeiTime
import com.privovio.superdaytraderk.ext.hourOfDay
import com.privovio.superdaytraderk.ext.minute
import com.privovio.superdaytraderk.ext.orNaN
import com.privovio.superdaytraderk.ext.toyyyyMMdd
import com.privovio.superdaytraderk.repositoryusecase.cdp.RepositoryCDP
import com.privovio.superdaytraderk.stuff.Quadruple
import com.privovio.superdaytraderk.utils.millisToMinutes
import com.privovio.superdaytraderk.view.stock.k.data.Cdp
import com.privovio.superdaytraderk.view.stock.k.data.ChartBound
import com.privovio.superdaytraderk.view.stock.k.data.KLimitLine
import com.privovio.superdaytraderk.view.stock.k.data.OHLC
import com.privovio.superdaytraderk.view.stock.k.mainchart.line.LineKViewModel.MediatorTwa00
import java.util.Calendar

internal fun LineKViewModel.buildChartBundle(
    triple: Triple<Long?, ChartBound, Quadruple<List<Double>, List<RepositoryCDP>, List<MediatorTwa00>, List<OHLC>>>,
): LineKChartBundle {
    val (timeFrom1Days, axisBound, quadruple) = triple
    // The quadruple's order is average prices, CDP rows, TWA00 points, candles. For CDP, the row
    // before the one dated on the first candle's Taipei day is used. With no match, or a match at
    // index 0, indexOf minus one is negative and the last row is taken.
    val (avgPriceList, cdpDataList, _twa, ohclList) = quadruple

    //cdp
    val cdp = cdpDataList
        .firstOrNull { cdp -> ohclList.firstOrNull()?.timeMillis?.getTaipeiTime()?.toyyyyMMdd() == cdp.yyyyMMdd }
        .let { r -> cdpDataList.getOrNull(cdpDataList.indexOf(r) - 1) ?: cdpDataList.lastOrNull() }
        ?.let { cdp -> Cdp(cdp.ah, cdp.nh, cdp.middle, cdp.nl, cdp.al) }

    //limitLine
    val groupIndexKLimitLineEntryList = mutableListOf<KLimitLine>()
    val priceChangeTextLabelIndexList = mutableListOf<Int>()
    val selectOriginX = mutableListOf<Int>()

    // twa00
    val twaList = mutableListOf<Double>()

    ohclList.forEachIndexed { index: Int, ohlc: OHLC ->
        val time: Calendar = ohlc.openMillis.getTaipeiTime()
        // LongRange includes both ends, so a time equal to openMillis or closeMillis selects this
        // candle; a null time selects none.
        if (timeFrom1Days?.let { LongRange(ohlc.openMillis, ohlc.closeMillis).contains(it) } == true) {
            timeFrom1Days.let { time -> selectOriginX.add(index) }
        }
        val notIndexZero = index != 0
        // Index 0 has no previous candle and gets 0L here, which never matters because the check
        // below always opens a group at index 0.
        val indexFirstHour = millisToHours(ohclList.getOrNull(index.dec())?.openMillis ?: 0L)
        val currentHour = millisToHours(ohlc.openMillis)
        // the first candle always starts a new hour group
        if (!notIndexZero || indexFirstHour != currentHour) {
            groupIndexKLimitLineEntryList.add(
                KLimitLine(
                    index,
                    time.hourOfDay.toString()
                )
            )
        }

        // Marks the first 10 o'clock candle that follows a 9 o'clock one, e.g. 09:59 then 10:00,
        // and any candle at exactly 12:30; index 0 is never marked.
        if (
            notIndexZero &&
            ((time.hourOfDay == 10 && ohclList.getOrNull(index.dec())
                ?.openMillis
                ?.getTaipeiTime()?.hourOfDay?.equals(9) == true) ||
                    time.hourOfDay == 12 && time.minute == 30
                    )
        ) {
            priceChangeTextLabelIndexList.add(index)
        }

        // This is a minute-exact lookup. A miss adds NaN rather than skipping, so twaList keeps
        // one value per candle.
        if (_twa.isNotEmpty()) {
            // Times are compared as whole minutes. With no TWA points nothing is added, so twaList
            // is then empty rather than one NaN per candle.
            val timePoint = millisToMinutes(ohlc.timeMillis)
            _twa
                .binarySearchBy(timePoint) { mediatorTwa00 -> millisToMinutes(mediatorTwa00.timeMillis) }
                .let { ix -> if (ix >= 0) _twa[ix] else null }
                .let { mediatorTwa00 -> twaList.add(mediatorTwa00?.close.orNaN()) }
        }
    }
    return LineKChartBundle(
        combinedData = LineKChartBundle.CombinedData(
            ohlcs = ohclList,
            avgPrices = avgPriceList,
            twa00s = twaList,
            cdp = cdp,
        ),
        limitLine = LineKChartBundle.LimitLine(
            labelLines = groupIndexKLimitLineEntryList,
            monthLines = priceChangeTextLabelIndexList,
            signalLines = selectOriginX.distinct()
        ),
        chartBound = axisBound
    )
}
