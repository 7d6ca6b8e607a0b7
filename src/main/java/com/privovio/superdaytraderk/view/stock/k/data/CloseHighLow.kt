package com.privovio.superdaytraderk.view.stock.k.data

/**
 * K線格資料中的最大與最小值
 */
data class CloseHighLow(
    val highest : Double,
    val lowest : Double
)
