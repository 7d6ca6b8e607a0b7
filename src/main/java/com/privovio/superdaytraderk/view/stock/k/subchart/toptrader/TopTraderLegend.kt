/*
 * Picks legend labels from the sign of each volume, and a null or zero volume gives the neutral
 * label.
 */
package com.privovio.superdaytraderk.view.stock.k.subchart.toptrader

import kotlin.math.sign

data class TopTraderLegend(
    val volume: Long?,
    val totalVolume: Long?
) {
    /**
     * For example, a volume of -5 has sign -1, which gives 賣出.
     */
    val volumeText: String = when (volume?.sign) {
        1 -> "買進"
        -1 -> "賣出"
        else -> "進出"
    }

    val totalVolumeText: String = when (totalVolume?.sign) {
        1 -> "買"
        -1 -> "賣"
        else -> "買賣"
    }
}
