/*
 * Groups a limit flag with high, reference and low prices, plus a fallback instance.
 */
package com.privovio.superdaytraderk.view.stock.k.data

data class ChartBound(
    /**
     * 是否有鎖上/漲停標示
     */
    val isLimit: Boolean,

    /**
     * 最高價
     */
    val priceHigh: Double,

    /**
     * 參考價
     */
    val refPrice: Double,

    /**
     * 最低價
     */
    val priceLow: Double
){
    companion object{
        /**
         * Spans 0.0 to 100.0 with NaN as reference price.
         */
        val default = ChartBound(
            isLimit = false,
            priceHigh = 100.0,
            refPrice = Double.NaN,
            priceLow = 0.0
        )
    }
}
