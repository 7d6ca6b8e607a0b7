/*
 * Lists the chip pick-stock pages in tab order. Each page takes its tab title from
 * PickStockCategory.Chip and builds its own page fragment. The companion list fixes the order in
 * which PickStockChipFragment shows the pages, and id gives the pager adapter a key for each page.
 */
package com.privovio.superdaytraderk.view.main.pickstock.chip

import com.privovio.superdaytraderk.stuff.viewpager.ViewPager2Item
import com.privovio.superdaytraderk.view.main.pickstock.PickStockCategory
import com.privovio.superdaytraderk.view.main.pickstock.chip.daytradevolume.PickStockChipDayTradeVolumeFragment
import com.privovio.superdaytraderk.view.main.pickstock.chip.dealerhedging.PickStockChipDealerHedgingFragment
import com.privovio.superdaytraderk.view.main.pickstock.chip.mainforcebuy.PickStockChipMainForceBuyFragment
import com.privovio.superdaytraderk.view.main.pickstock.chip.mainforcesell.PickStockChipMainForceSellFragment
import com.privovio.superdaytraderk.view.main.pickstock.chip.tomorrowtrade.PickStockChipTomorrowTradeFragment
import com.privovio.superdaytraderk.view.main.pickstock.chip.warrantbuy.PickStockChipWarrantBuyFragment

enum class PickStockChipPage : ViewPager2Item {
    TomorrowTrade {
        // A getter with no backing field, so each read returns the current
        // PickStockCategory.Chip.TomorrowTrade.display.
        override val title: String
            get() = PickStockCategory.Chip.TomorrowTrade.display

        override fun createFragment(): PickStockChipTomorrowTradeFragment {
            // Returns a new fragment on every call, and each other constant does the same for its
            // own page.
            return PickStockChipTomorrowTradeFragment.newInstance()
        }
    },
    WarrantBuy {
        override val title: String
            get() = PickStockCategory.Chip.WarrantBuy.display

        override fun createFragment(): PickStockChipWarrantBuyFragment {
            return PickStockChipWarrantBuyFragment.newInstance()
        }
    },
    DealerHedging {
        override val title: String
            get() = PickStockCategory.Chip.DealerHedging.display

        override fun createFragment(): PickStockChipDealerHedgingFragment {
            return PickStockChipDealerHedgingFragment.newInstance()
        }
    },
    DayTradeVolume {
        override val title: String
            get() = PickStockCategory.Chip.DayTradeVolume.display

        override fun createFragment(): PickStockChipDayTradeVolumeFragment {
            return PickStockChipDayTradeVolumeFragment.newInstance()
        }
    },
    MainForceBuy {
        override val title: String
            get() = PickStockCategory.Chip.MainForceBuy.display

        override fun createFragment(): PickStockChipMainForceBuyFragment {
            return PickStockChipMainForceBuyFragment.newInstance()
        }
    },
    MainForceSell {
        override val title: String
            get() = PickStockCategory.Chip.MainForceSell.display

        override fun createFragment(): PickStockChipMainForceSellFragment {
            return PickStockChipMainForceSellFragment.newInstance()
        }
    };

    override val id: Long
        get() {
            // Comes from the enum's identity-based hashCode, so it stays fixed for a constant
            // while the process lives but may differ between runs.
            return hashCode().toLong()
        }

    companion object {
        /**
         * Built once, in declaration order. The fragment's tabs index into this list by position,
         * so reordering the constants reorders the tabs.
         */
        val displays by lazy { values().toList() }
    }
}
