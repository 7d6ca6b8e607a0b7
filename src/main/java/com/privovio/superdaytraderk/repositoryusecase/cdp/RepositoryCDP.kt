package com.privovio.superdaytraderk.repositoryusecase.cdp

/**
 * One row per date, with each price level converted to Double.
 */
data class RepositoryCDP(
    val yyyyMMdd: String,
    /**
     * 月極高
     */
    val ah: Double,
    /**
     * 周極高
     */
    val nh: Double,
    /**
     * 中央參考價
     */
    val middle: Double,
    /**
     * 周極低
     */
    val nl: Double,
    /**
     * 月極低
     */
    val al: Double,
)
