package com.privovio.superdaytraderk.stuff

import java.io.Serializable

/**
 * 四個值的組合，與 [Pair]、[Triple] 相同用法。
 */
data class Quadruple<out A, out B, out C, out D>(
    val first: A,
    val second: B,
    val third: C,
    val fourth: D
) : Serializable
