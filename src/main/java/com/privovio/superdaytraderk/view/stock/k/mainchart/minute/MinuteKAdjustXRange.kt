package com.privovio.superdaytraderk.view.stock.k.mainchart.minute

/**
 * While the X range is to be adjusted (no chart has published a matrix yet), the bundle asks the
 * screen to show the last 270 one-minute bars, or 54 five-minute bars (the same span of minutes).
 */
internal fun MinuteKViewModel.adjustXRange(
    chartBundle: MinuteKChartBundle,
    needAdjustXRange: Boolean
): MinuteKChartBundle = chartBundle.copy(
    isNeedAdjust = if (needAdjustXRange) {
        when (minuteTimeFrame) {
            MinuteKTimeFrame.MIN1 -> 270
            MinuteKTimeFrame.MIN5 -> 54
        }
    } else {
        null
    }
)
