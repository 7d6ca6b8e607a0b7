/*
 * Lists the bullish price-volume screens as enum constants. Each constant takes its tab title from
 * PickStockCategory.PV.Bull and builds a new fragment for its page. The host fragment reads
 * displays, maps each tab index to the constant at that position and stores the constant as the
 * tab's tag, so declaration order here is the tab order. The id comes from the constant's hash
 * code and serves as its ViewPager2Item identifier.
 */
package com.privovio.superdaytraderk.view.main.pickstock.pricevolume.bull

import com.privovio.superdaytraderk.stuff.viewpager.ViewPager2Item
import com.privovio.superdaytraderk.view.main.pickstock.PickStockCategory
import com.privovio.superdaytraderk.view.main.pickstock.pricevolume.bull.bigamplitude5.PickStockPVBullBigAmplitude5Fragment
import com.privovio.superdaytraderk.view.main.pickstock.pricevolume.bull.bigpositivek.PickStockPVBullBigPositiveKFragment
import com.privovio.superdaytraderk.view.main.pickstock.pricevolume.bull.bollingerstrong.PickStockPVBullBollingerStrongFragment
import com.privovio.superdaytraderk.view.main.pickstock.pricevolume.bull.crossup20ma.PickStockPVBullCrossUp20MAFragment
import com.privovio.superdaytraderk.view.main.pickstock.pricevolume.bull.crossup5ma.PickStockPVBullCrossUp5MAFragment
import com.privovio.superdaytraderk.view.main.pickstock.pricevolume.bull.crossup60ma.PickStockPVBullCrossUp60MAFragment
import com.privovio.superdaytraderk.view.main.pickstock.pricevolume.bull.crossupma.PickStockPVBullCrossUpMAFragment
import com.privovio.superdaytraderk.view.main.pickstock.pricevolume.bull.daytradehot.PickStockPVBullDayTradeHotFragment
import com.privovio.superdaytraderk.view.main.pickstock.pricevolume.bull.dealcore.PickStockPVBullDealCoreFragment
import com.privovio.superdaytraderk.view.main.pickstock.pricevolume.bull.limituponce.PickStockPVBullLimitUpOnceFragment
import com.privovio.superdaytraderk.view.main.pickstock.pricevolume.bull.limituponclose.PickStockPVBullLimitUpOnCloseFragment
import com.privovio.superdaytraderk.view.main.pickstock.pricevolume.bull.monthma.PickStockPVBullMonthMAFragment
import com.privovio.superdaytraderk.view.main.pickstock.pricevolume.bull.strong10.PickStockPVBullStrong10Fragment
import com.privovio.superdaytraderk.view.main.pickstock.pricevolume.bull.strong5.PickStockPVBullStrong5Fragment
import com.privovio.superdaytraderk.view.main.pickstock.pricevolume.bull.volumebang.PickStockPVBullVolumeBangFragment

/**
 * Keep the constants in the order the tabs should appear: through displays, tab index 0 maps to
 * DealCore and index 14 to CrossUp60MA.
 */
enum class PickStockPriceVolumeBullPage : ViewPager2Item {

    /**
     * The title is a getter, so the display text is read from PickStockCategory on each access
     * rather than stored in the constant.
     */
    DealCore {
        override val title: String
            get() = PickStockCategory.PV.Bull.DealCore.display

        // The override narrows the return type to the concrete fragment, and each call returns a
        // new instance, so every request yields a separate fragment.
        override fun createFragment(): PickStockPVBullDealCoreFragment {
            return PickStockPVBullDealCoreFragment.newInstance()
        }
    },

    /**
     * Index 1, the second tab; the host sends page.title in the PriceVolume switch event, so this
     * page's event carries this display string.
     */
    DayTradeHot {
        override val title: String
            get() = PickStockCategory.PV.Bull.DayTradeHot.display

        override fun createFragment(): PickStockPVBullDayTradeHotFragment {
            return PickStockPVBullDayTradeHotFragment.newInstance()
        }
    },

    BigAmplitude5 {
        override val title: String
            get() = PickStockCategory.PV.Bull.BigAmplitude5.display

        override fun createFragment(): PickStockPVBullBigAmplitude5Fragment {
            return PickStockPVBullBigAmplitude5Fragment.newInstance()
        }
    },

    Strong5 {
        override val title: String
            get() = PickStockCategory.PV.Bull.Strong5.display

        override fun createFragment(): PickStockPVBullStrong5Fragment {
            return PickStockPVBullStrong5Fragment.newInstance()
        }
    },

    Strong10 {
        override val title: String
            get() = PickStockCategory.PV.Bull.Strong10.display

        override fun createFragment(): PickStockPVBullStrong10Fragment {
            return PickStockPVBullStrong10Fragment.newInstance()
        }
    },

    BigPositiveK {
        override val title: String
            get() = PickStockCategory.PV.Bull.BigPositiveK.display

        override fun createFragment(): PickStockPVBullBigPositiveKFragment {
            return PickStockPVBullBigPositiveKFragment.newInstance()
        }
    },

    VolumeBang {
        override val title: String
            get() = PickStockCategory.PV.Bull.VolumeBang.display

        override fun createFragment(): PickStockPVBullVolumeBangFragment {
            return PickStockPVBullVolumeBangFragment.newInstance()
        }
    },

    BollingerStrong {
        override val title: String
            get() = PickStockCategory.PV.Bull.BollingerStrong.display

        override fun createFragment(): PickStockPVBullBollingerStrongFragment {
            return PickStockPVBullBollingerStrongFragment.newInstance()
        }
    },

    MonthMA {
        override val title: String
            get() = PickStockCategory.PV.Bull.MonthMA.display

        override fun createFragment(): PickStockPVBullMonthMAFragment {
            return PickStockPVBullMonthMAFragment.newInstance()
        }
    },

    CrossUpMA {
        override val title: String
            get() = PickStockCategory.PV.Bull.CrossUpMA.display

        override fun createFragment(): PickStockPVBullCrossUpMAFragment {
            return PickStockPVBullCrossUpMAFragment.newInstance()
        }
    },


    LimitUpOnClose {
        override val title: String
            get() = PickStockCategory.PV.Bull.LimitUpOnClose.display

        override fun createFragment(): PickStockPVBullLimitUpOnCloseFragment {
            return PickStockPVBullLimitUpOnCloseFragment.newInstance()
        }
    },

    LimitUpOnce {
        override val title: String
            get() = PickStockCategory.PV.Bull.LimitUpOnce.display

        override fun createFragment(): PickStockPVBullLimitUpOnceFragment {
            return PickStockPVBullLimitUpOnceFragment.newInstance()
        }
    },

    CrossUp5MA {
        override val title: String
            get() = PickStockCategory.PV.Bull.CrossUp5MA.display

        override fun createFragment(): PickStockPVBullCrossUp5MAFragment {
            return PickStockPVBullCrossUp5MAFragment.newInstance()
        }
    },

    CrossUp20MA {
        override val title: String
            get() = PickStockCategory.PV.Bull.CrossUp20MA.display

        override fun createFragment(): PickStockPVBullCrossUp20MAFragment {
            return PickStockPVBullCrossUp20MAFragment.newInstance()
        }
    },

    /**
     * This is the last constant, so it becomes the rightmost tab at index 14; a screen appended
     * after it needs its own category entry, fragment and import.
     */
    CrossUp60MA {
        override val title: String
            get() = PickStockCategory.PV.Bull.CrossUp60MA.display

        override fun createFragment(): PickStockPVBullCrossUp60MAFragment {
            return PickStockPVBullCrossUp60MAFragment.newInstance()
        }
    };

    /**
     * An enum's hashCode is identity-based, so this id stays fixed for a constant within one
     * process but can differ after the app restarts; it should not be saved or compared across
     * runs.
     */
    override val id: Long
        get() = hashCode().toLong()

    companion object {

        // Built once on first access. values() returns a new array on every call, so caching keeps
        // one shared list whose order matches declaration order.
        val displays: List<PickStockPriceVolumeBullPage> by lazy {
            values().toList()
        }
    }
}
