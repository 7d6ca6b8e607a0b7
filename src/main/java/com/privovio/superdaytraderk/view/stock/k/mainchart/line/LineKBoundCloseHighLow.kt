/*
 * Finds the highest and lowest close among minute K bars, skipping bars whose close fails isValid,
 * for use as price extremes in the axis bounds.
 */
package com.privovio.superdaytraderk.view.stock.k.mainchart.line

import com.privovio.superdaytraderk.ext.isValid
import com.privovio.superdaytraderk.ext.orNaN
import com.privovio.superdaytraderk.repositoryusecase.k.minute.UseCaseMinuteK
import com.privovio.superdaytraderk.view.stock.k.data.CloseHighLow

/**
 * 取得微分 K 棒的最高、最低 close 值
 *
 * @param dataList 微分 K 棒列表
 * @return [CloseHighLow]
 */
internal suspend fun LineKViewModel.lineKBoundCloseHighLow(dataList: List<UseCaseMinuteK>): CloseHighLow {
    val priceList = dataList.filter { it.close.isValid() }

    // If no bar passes the filter, maxByOrNull and minByOrNull return null, and that null is
    // passed to orNaN.
    val high = priceList.maxByOrNull { it.close }?.close.orNaN()
    val low = priceList.minByOrNull { it.close }?.close.orNaN()

    return CloseHighLow(
        highest = high,
        lowest = low
    )
}
