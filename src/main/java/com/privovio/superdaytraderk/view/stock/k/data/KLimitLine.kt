package com.privovio.superdaytraderk.view.stock.k.data

/**
 * k線的文字標籤
 */
data class KLimitLine(
    val x : Int,
    val label: String
)
