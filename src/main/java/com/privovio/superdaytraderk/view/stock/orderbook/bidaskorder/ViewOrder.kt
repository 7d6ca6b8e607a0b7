package com.privovio.superdaytraderk.view.stock.orderbook.bidaskorder

import com.privovio.superdaytraderk.view.stock.orderbook.Price

/**
 * 價量資訊
 *
 * @param price 價格
 * @param volume 數量
 * @param barPercentage 進度條(0.0~1.0)
 */
data class ViewOrder(
    val price: Price,
    val volume: Long?,
    val barPercentage: Float
) {
    companion object {
        const val DEFAULT_SIZE = 5
        /**
         * DEFAULT_SIZE placeholder rows, each with Price.None, a null volume and an empty (0f)
         * bar.
         */
        val defaultList = List(DEFAULT_SIZE) { ViewOrder(Price.None, null, 0f) }
    }
}
