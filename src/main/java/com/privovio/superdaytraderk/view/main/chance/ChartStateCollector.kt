/*
 * Collects the view model's chart state and redraws the fragment's price labels, intraday line
 * chart and volume bar chart from each non-null emission. Each state builds two close-price lines
 * plus the limit-point series, pins the axes of both charts to the state's extremes, and colors
 * the volume bars by whether they reach the maximum. Because collectLatest is used, an unfinished
 * redraw is dropped when a newer state arrives.
 */
package com.privovio.superdaytraderk.view.main.chance

import com.privovio.superdaytraderk.R
import com.privovio.superdaytraderk.ext.getColorCompat
import com.privovio.superdaytraderk.ext.isSingle
import com.privovio.superdaytraderk.ext.toAccountingString
import com.privovio.superdaytraderk.utils.createCombinedData
import com.privovio.superdaytraderk.view.stock.k.getLineDataSet
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterNotNull

suspend fun ChanceFragment.collectChartState() {
    viewModel.chartStateFlow
        .filterNotNull()
        .collectLatest { chartState ->
            val amplitudeString = chartState.twa00Amplitude.toAccountingString()
            // The fraction is scaled to percent before formatting, so 0.0123 becomes 1.23 with two
            // decimals.
            val amplitudePercentString =
                (chartState.twa00AmplitudePercent * 100).toAccountingString(
                    decimal = 2
                )
            binding.twa00AmplitudeTextView.text = "振幅 $amplitudeString 點 ($amplitudePercentString%)"

            // These labels come from the same state that bounds the axes below, so the printed
            // price max and min and the volume max match the chart edges.
            binding.price1TextView.text = chartState.priceMax.toAccountingString()
            binding.price2TextView.text = chartState.priceLowerMax.toAccountingString()
            binding.price3TextView.text = chartState.refPrice.toAccountingString()
            binding.price4TextView.text = chartState.priceHigherMin.toAccountingString()
            binding.price5TextView.text = chartState.priceMin.toAccountingString()
            binding.volume1TextView.text = chartState.volumeMax.toAccountingString()
            binding.volume2TextView.text = chartState.volumeMiddle.toAccountingString()

            val twa00Entries = arrayListOf<Entry>()
            val txf1Entries = arrayListOf<Entry>()
            // Null quotes are skipped but the index still advances, so x stays the slot position.
            // For [q0, null, q2], entries land at x = 0 and x = 2, which leaves a gap instead of
            // shifting later points left. Both series share the same x values.
            chartState.charts.mapIndexed { index, quote ->
                quote ?: return@mapIndexed
                twa00Entries.add(
                    Entry(index.toFloat(), quote.twa00.close.toFloat())
                )
                txf1Entries.add(
                    Entry(index.toFloat(), quote.txf1.close.toFloat())
                )
            }

            // Both close-price lines use the left axis, so they share one price scale.
            val otherLineDataSet = getLineDataSet(
                entries = txf1Entries,
                colorInt = getColorCompat(R.color.other_line)
            ) {
                axisDependency = YAxis.AxisDependency.LEFT
            }
            val twa00LineDataSet = getLineDataSet(
                entries = twa00Entries,
                colorInt = getColorCompat(R.color.colorDayTradeK)
            ) {
                axisDependency = YAxis.AxisDependency.LEFT
            }
            val realtimeDataSets = getRealtimeLineDataSet(chartState.limitPointEntries)

            val lineData = LineData(
                otherLineDataSet,
                twa00LineDataSet,
                realtimeDataSets
            )

            binding.realtimeChart.data = lineData
            // Both axes get the same range, so the right-axis labels match the left-axis scale the
            // lines are plotted on. Fixed bounds also stop the chart from autoscaling to the data.
            binding.realtimeChart.axisLeft.axisMaximum = chartState.priceMax.toFloat()
            binding.realtimeChart.axisRight.axisMaximum = chartState.priceMax.toFloat()
            binding.realtimeChart.axisLeft.axisMinimum = chartState.priceMin.toFloat()
            binding.realtimeChart.axisRight.axisMinimum = chartState.priceMin.toFloat()
            // The redraw is requested only after the data and the axis bounds have both been
            // replaced.
            binding.realtimeChart.invalidate()

            val volumeMax = chartState.volumeMax.toFloat()
            binding.volumeChart.axisLeft.axisMaximum = volumeMax
            binding.volumeChart.axisRight.axisMaximum = volumeMax

            // Bars keep the same slot index as the line entries, so each bar sits under its price
            // point and null slots stay empty.
            val volumeEntries = chartState.charts.mapIndexedNotNull { index, quote ->
                quote ?: return@mapIndexedNotNull null
                BarEntry(index.toFloat(), quote.txf1.volume.toFloat())
            }
            val volumeDataSet = BarDataSet(volumeEntries, "").apply {
                setDrawValues(false)
                // Highlight the bars at the maximum volume unless there is only one bar
                colors = volumeEntries.map {
                    getColorCompat(
                        if (volumeEntries.isSingle().not() && it.y == volumeMax) {
                            R.color.bull
                        } else {
                            R.color.unselect
                        }
                    )
                }
                axisDependency = YAxis.AxisDependency.LEFT
                // Tapping a bar shows no highlight.
                isHighlightEnabled = false
            }
            binding.volumeChart.data = createCombinedData(
                barData = BarData(volumeDataSet)
            )
            binding.volumeChart.invalidate()
        }
}
