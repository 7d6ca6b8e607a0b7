/*
 * Lists the three tabs of the stock-picking pager, in display order. Each tab supplies its own
 * fragment factory and title through ViewPager2Item. The id, index and cached list are derived
 * from the enum constants themselves.
 */
package com.privovio.superdaytraderk.view.main.pickstock

import com.privovio.superdaytraderk.stuff.viewpager.ViewPager2Item
import com.privovio.superdaytraderk.view.main.pickstock.chip.PickStockChipFragment
import com.privovio.superdaytraderk.view.main.pickstock.pricevolume.PickStockPriceVolumeFragment
import com.privovio.superdaytraderk.view.main.pickstock.realtime.PickStockRealtimeFragment

/**
 * 選股 - 頁面
 */
enum class PickStockPage : ViewPager2Item {

    REALTIME {
        // Each call returns a new fragment instance.
        override fun createFragment(): PickStockRealtimeFragment = PickStockRealtimeFragment.newInstance()
        override val title: String = "即時面"
    },
    PRICE_VOLUME {
        override fun createFragment(): PickStockPriceVolumeFragment = PickStockPriceVolumeFragment.newInstance()
        override val title: String = "價量面"
    },
    CHIP {
        override fun createFragment(): PickStockChipFragment = PickStockChipFragment.newInstance()
        override val title: String = "籌碼面"
    };

    /**
     * Derived from the constant's identity hash, so it stays stable while the process runs but can
     * differ between launches.
     */
    override val id: Long get() = hashCode().toLong()

    /**
     * Tracks declaration order: REALTIME is 0, PRICE_VOLUME is 1 and CHIP is 2. Reordering the
     * constants moves the tabs.
     */
    val index = ordinal

    companion object {

        val displays by lazy { PickStockPage.values().toList() }
    }
}
