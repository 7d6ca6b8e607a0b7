/*
 * Holds the five CDP price levels as one immutable value, plus a placeholder instance.
 */
package com.privovio.superdaytraderk.view.stock.k.data

/**
 * CDP(逆勢操作)看盤訊息
 */
data class Cdp(
    /**
     *  理想賣出區
     */
    val ah: Double,
    /**
     * 沉悶賣出區
     */
    val nh: Double,
    /**
     * 方向判定區
     */
    val cdp: Double,
    /**
     * 沉悶買入區
     */
    val nl: Double,
    /**
     * 理想買入區
     */
    val al: Double,
) {
    companion object {
        /**
         * Every level is NaN, so numeric comparisons with any level yield false.
         */
        val default = Cdp(
            ah = Double.NaN,
            nh = Double.NaN,
            cdp = Double.NaN,
            nl = Double.NaN,
            al = Double.NaN
        )
    }
}
