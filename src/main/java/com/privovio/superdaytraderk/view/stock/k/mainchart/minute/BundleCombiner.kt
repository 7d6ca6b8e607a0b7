/*
 * Builds the chart bundle for the minute K chart by walking the OHLC candles once and using each
 * candle's list position as its x value. For each candle it records any signal hit and its open
 * time. When the CDP or TWA00 input is non-empty, it also adds that candle's CDP row or TWA00
 * close, so those result lists line up index for index with the candles. Day-start limit lines are
 * then derived from the recorded open times.
 */
package com.privovio.superdaytraderk.view.stock.k.mainchart.minute

import com.privovio.publicfeature.extension.getTaipeiTime
import com.privovio.superdaytraderk.ext.dayOfMonth
import com.privovio.superdaytraderk.ext.month
import com.privovio.superdaytraderk.ext.year
import com.privovio.superdaytraderk.ext.orNaN
import com.privovio.superdaytraderk.ext.toyyyyMMdd
import com.privovio.superdaytraderk.repositoryusecase.cdp.RepositoryCDP
import com.privovio.superdaytraderk.stuff.Quadruple
import com.privovio.superdaytraderk.utils.millisToMinutes
import com.privovio.superdaytraderk.utils.yyyyMMddToCalendar
import com.privovio.superdaytraderk.view.stock.k.data.Cdp
import com.privovio.superdaytraderk.view.stock.k.data.ChartBound
import com.privovio.superdaytraderk.view.stock.k.data.KLimitLine
import com.privovio.superdaytraderk.view.stock.k.data.OHLC
import com.privovio.superdaytraderk.view.stock.k.data.ma.Ma
import com.privovio.superdaytraderk.view.stock.k.data.ma.MaTriangle

class BundleCombiner {

    /**
     * The inner quadruple holds average prices, CDP rows, TWA00 records and candles. The outer one
     * adds the MA pair, a nullable signal time and the bound. An empty CDP or TWA00 input leaves
     * its result list empty.
     */
    fun combine(
        quadruple: Quadruple<
                Pair<List<Ma>, List<MaTriangle>>,
                Long?,
                ChartBound,
                Quadruple<List<Double>, List<RepositoryCDP>, List<MinuteKViewModel.MediatorTwa00>, List<OHLC>>
                >
    ): MinuteKChartBundle {
        val (maSelected, signal, bound, qua) = quadruple
        val (avgPriceList, cdpList, twa00List, ohlcList) = qua

        val cdpListResult = mutableListOf<Cdp>()
        val avgPriceListResult = mutableListOf<Double>()
        val dateTimeXPosition = mutableListOf<Pair<Int, Long>>()
        val signalXList = mutableListOf<Int>()

        ohlcList.forEachIndexed { index, minuteDataModel ->
            ///找出符合的時間軸
            val range = LongRange(minuteDataModel.openMillis, minuteDataModel.closeMillis)
                .also { range ->
                    when {
                        signal == null -> {
                            ///null
                        }
                        // The range includes both ends. For example, a candle at index 3 spanning
                        // 09:00:00 to 09:00:59 adds 3 to the signal list when the signal is
                        // 09:00:30.
                        range.contains(signal) -> {
                            signalXList.add(index)
                        }
                        else -> {
                            ///非此區間
                        }
                    }
                }

            //紀錄X值
            dateTimeXPosition.add(index to minuteDataModel.openMillis)

            //CDP
            if (cdpList.isNotEmpty()) {
                // The candle's Taipei date is compared with each CDP row's date after both pass
                // through the same yyyyMMdd formatting.
                val dateTime = minuteDataModel.timeMillis.getTaipeiTime().toyyyyMMdd()
                (cdpList.indexOfFirst { dateTime == yyyyMMddToCalendar(it.yyyyMMdd)?.toyyyyMMdd() }
                    .let { index ->
                        if (index == -1) {
                            //null
                            null
                        } else {
                            // A match at position i selects the row before it. With rows for days
                            // A, B and C, a candle on B draws A and one on C draws B. A candle on
                            // A (i = 0), or on a day with no row, falls back to C.
                            index
                        }
                    }?.let { index ->
                        //要拿前一天的CDP
                        cdpList.getOrNull(index.minus(1))
                            ?: cdpList.lastOrNull()//拿最後一天
                    }
                    ?: cdpList.lastOrNull())//拿最後一天
                    .let { repositoryCDP ->
                        if (repositoryCDP != null) {
                            // One entry is added per candle while cdpList is non-empty, so index
                            // equals the current size and this insert acts as an append.
                            cdpListResult.add(
                                index, Cdp(
                                    ah = repositoryCDP.ah,
                                    nh = repositoryCDP.nh,
                                    cdp = repositoryCDP.middle,
                                    nl = repositoryCDP.nl,
                                    al = repositoryCDP.al,
                                )
                            )
                        } else {
                            //加空的
                            cdpListResult.add(index, Cdp.default)
                        }
                    }
            }

            //TWA00
            if (twa00List.isNotEmpty()) {
                // binarySearch needs twa00List sorted ascending by open minute. An exact minute
                // match returns its position; otherwise the result is negative.
                twa00List.binarySearch(
                    fromIndex = 0,
                    toIndex = twa00List.size,
                    comparison = MediatorTwa00TimeComparator(millisToMinutes(minuteDataModel.openMillis))
                ).let { index ->
                    if (index >= 0) {
                        twa00List[index]
                    } else {
                        // A miss still adds an entry via orNaN, keeping one average-price value
                        // per candle.
                        null
                    }
                }.also { twa00ItemModel ->
                    avgPriceListResult.add(twa00ItemModel?.close.orNaN())
                }
            }
        }

        //MA,MATri
        val (maThis, maTriangle) = maSelected

        //image
        val imageSrcList = listOf<KLimitLine>()

        //日期 KLimitLine
        val dayLimitLineList = dateTimeXPosition
            .distinctBy {
                // distinctBy keeps the first entry of each Taipei day, which is that day's
                // earliest candle when candles are in time order.
                val taipeiTime = it.second.getTaipeiTime()
                "${taipeiTime.year}${taipeiTime.month}${taipeiTime.dayOfMonth}"
            }
            .mapNotNull {
                if (it.second != 0L) {
                    val taipeiTime = it.second.getTaipeiTime()
                    // x is the index where the day starts, and the label adds one to month.
                    KLimitLine(
                        x = it.first,
                        label = "${taipeiTime.month + 1}/${taipeiTime.dayOfMonth}"
                    )
                } else null
            }

        return MinuteKChartBundle(
            ohlcList,
            avgPriceList,
            avgPriceListResult,
            cdpListResult,
            bound,
            maThis,
            maTriangle,
            imageSrcList,
            dayLimitLineList,
            signalXList.distinct(),
            null
        )
    }

}
