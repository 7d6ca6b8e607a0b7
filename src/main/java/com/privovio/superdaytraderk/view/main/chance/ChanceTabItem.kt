/*
 * Describes one strategy tab, with a fallback tab whose id is -1, exposed through defaults as a
 * one-item list.
 */
package com.privovio.superdaytraderk.view.main.chance

import com.privovio.superdaytraderk.view.displaywall.StrategyPosition

data class ChanceTabItem(
    val strategyId: Int,
    val strategyName: String,
    val strategyPosition: StrategyPosition
) {


    companion object {
        /**
         * Id -1 matches the initial selectedStrategyId in ChanceSharedViewModel.
         */
        internal val default: ChanceTabItem by lazy {
            ChanceTabItem(
                strategyId = -1,
                strategyName = "全市場監控",
                strategyPosition = StrategyPosition.default
            )
        }

        val defaults: List<ChanceTabItem> by lazy {
            listOf(default)
        }
    }
}
