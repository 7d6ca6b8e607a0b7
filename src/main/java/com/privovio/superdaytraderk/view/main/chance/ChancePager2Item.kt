/*
 * Wraps one strategy as a ViewPager2 page, taking the page fragment, tab title and long id from
 * the strategy's id and name.
 */
package com.privovio.superdaytraderk.view.main.chance

import androidx.fragment.app.Fragment
import com.privovio.superdaytraderk.stuff.viewpager.ViewPager2Item
import com.privovio.superdaytraderk.view.displaywall.StrategyPosition
import com.privovio.superdaytraderk.view.main.chance.displaywall.ChanceDisplayWallFragment

data class ChancePager2Item(
    val strategyId: Int,
    val strategyName: String,
    val strategyPosition: StrategyPosition
) : ViewPager2Item {

    override fun createFragment(): Fragment =
        ChanceDisplayWallFragment.newInstance(strategyId)

    override val title: String
        get() = strategyName

    /**
     * Widens the Int id, so strategy 7 gets page id 7L and each distinct strategy id keeps a
     * distinct page id.
     */
    override val id: Long
        get() = strategyId.toLong()
}
