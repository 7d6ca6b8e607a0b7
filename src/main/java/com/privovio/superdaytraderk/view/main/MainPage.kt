/*
 * Defines the four main-screen tabs as pager items. Each tab has an icon, a title, and a factory
 * that creates a fresh fragment for it. Declaration order fixes tab order.
 */
package com.privovio.superdaytraderk.view.main

import androidx.annotation.DrawableRes
import com.privovio.superdaytraderk.R
import com.privovio.superdaytraderk.stuff.viewpager.ViewPager2Item
import com.privovio.superdaytraderk.view.main.chance.ChanceFragment
import com.privovio.superdaytraderk.view.main.customgroup.CustomGroupFragment
import com.privovio.superdaytraderk.view.main.news.NewsFragment
import com.privovio.superdaytraderk.view.main.pickstock.PickStockFragment

enum class MainPage(
    @DrawableRes val icon: Int
) : ViewPager2Item {

    CHANCE(R.drawable.ic_main_tab_chance) {
        override val title: String = "機會"
        override fun createFragment() = ChanceFragment.newInstance()
    },
    PICK_STOCK(R.drawable.ic_main_tab_pick_stock) {
        override val title: String = "選股"
        override fun createFragment() = PickStockFragment.newInstance()
    },
    CUSTOM_GROUP(R.drawable.ic_main_tab_custom_group) {
        override val title: String = "自選股"
        override fun createFragment() = CustomGroupFragment.newInstance()
    },
    NEWS(R.drawable.ic_main_tab_news) {
        override val title: String = "動態"
        override fun createFragment() = NewsFragment.newInstance()
    };

    companion object {
        /**
         * Computed once on first access and lists every constant in declaration order.
         */
        val displays by lazy { values().toList() }
    }

    /**
     * Derived from the enum constant's identity hash. It is stable within one process but can
     * differ between runs.
     */
    override val id: Long
        get() = hashCode().toLong()
    /**
     * Mirrors ordinal, so reordering the constants changes each tab's index.
     */
    val index = ordinal
}
