/*
 * Holds the default strategy's display name and its id, -1.
 */
package com.privovio.superdaytraderk.view.main.chance

object Chance {
    const val defaultStrategyName = "全市場監控"
    const val defaultStrategyId = -1
}
