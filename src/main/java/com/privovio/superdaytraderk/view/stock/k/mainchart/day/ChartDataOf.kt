package com.privovio.superdaytraderk.view.stock.k.mainchart.day

import com.privovio.superdaytraderk.view.stock.k.data.KLimitLine
import com.privovio.superdaytraderk.view.stock.k.data.ma.MaTriangle

/**
 * Purpose : 僅需要繪圖資料
 */
internal fun chartDataOf(
    combined: Triple<DayKChartBundle.CombinedData, List<MaTriangle>, List<KLimitLine>>
): DayKChartBundle.CombinedData = combined.first
