/*
 * Lists the nine bear-side price-volume screener pages in the order they appear as tabs. Each
 * constant takes its title from the matching PickStockCategory.PV.Bear entry and builds a fresh
 * fragment of its own type on every createFragment call. displays exposes all constants in
 * declaration order. PickStockPriceVolumeBearFragment submits that list to its pager and indexes
 * it to label tabs and set tab tags, so moving a constant moves both its tab and its page.
 */
package com.privovio.superdaytraderk.view.main.pickstock.pricevolume.bear

import com.privovio.superdaytraderk.stuff.viewpager.ViewPager2Item
import com.privovio.superdaytraderk.view.main.pickstock.PickStockCategory
import com.privovio.superdaytraderk.view.main.pickstock.pricevolume.bear.bignegativek.PickStockPVBearBigNegativeKFragment
import com.privovio.superdaytraderk.view.main.pickstock.pricevolume.bear.bollingerweak.PickStockPVBearBollingerWeakFragment
import com.privovio.superdaytraderk.view.main.pickstock.pricevolume.bear.crossdown20ma.PickStockPVBearCrossDown20MAFragment
import com.privovio.superdaytraderk.view.main.pickstock.pricevolume.bear.crossdown5ma.PickStockPVBearCrossDown5MAFragment
import com.privovio.superdaytraderk.view.main.pickstock.pricevolume.bear.crossdown60ma.PickStockPVBearCrossDown60MAFragment
import com.privovio.superdaytraderk.view.main.pickstock.pricevolume.bear.limitdownonce.PickStockPVBearLimitDownOnceFragment
import com.privovio.superdaytraderk.view.main.pickstock.pricevolume.bear.limitdownonclose.PickStockPVBearLimitDownOnCloseFragment
import com.privovio.superdaytraderk.view.main.pickstock.pricevolume.bear.weak10.PickStockPVBearWeak10Fragment
import com.privovio.superdaytraderk.view.main.pickstock.pricevolume.bear.weak5.PickStockPVBearWeak5Fragment

enum class PickStockPriceVolumeBearPage : ViewPager2Item {
    /**
     * The title is read through a getter on each access rather than stored, so it always reflects
     * what PickStockCategory returns at that moment.
     */
    Weak5 {
        override val title: String
            get() = PickStockCategory.PV.Bear.Weak5.display

        // Each call yields a new instance from newInstance, so no fragment object is shared
        // between pages or between calls.
        override fun createFragment(): PickStockPVBearWeak5Fragment {
            return PickStockPVBearWeak5Fragment.newInstance()
        }
    },

    Weak10 {
        override val title: String
            get() = PickStockCategory.PV.Bear.Weak10.display

        override fun createFragment(): PickStockPVBearWeak10Fragment {
            return PickStockPVBearWeak10Fragment.newInstance()
        }
    },

    BigNegativeK {
        override val title: String
            get() = PickStockCategory.PV.Bear.BigNegativeK.display

        override fun createFragment(): PickStockPVBearBigNegativeKFragment {
            return PickStockPVBearBigNegativeKFragment.newInstance()
        }
    },

    BollingerWeak {
        override val title: String
            get() = PickStockCategory.PV.Bear.BollingerWeak.display

        override fun createFragment(): PickStockPVBearBollingerWeakFragment {
            return PickStockPVBearBollingerWeakFragment.newInstance()
        }
    },

    LimitDownOnClose {
        override val title: String
            get() = PickStockCategory.PV.Bear.LimitDownOnClose.display

        override fun createFragment(): PickStockPVBearLimitDownOnCloseFragment {
            return PickStockPVBearLimitDownOnCloseFragment.newInstance()
        }
    },

    LimitDownOnce {
        override val title: String
            get() = PickStockCategory.PV.Bear.LimitDownOnce.display

        override fun createFragment(): PickStockPVBearLimitDownOnceFragment {
            return PickStockPVBearLimitDownOnceFragment.newInstance()
        }
    },

    CrossDown5MA {
        override val title: String
            get() = PickStockCategory.PV.Bear.CrossDown5MA.display

        override fun createFragment(): PickStockPVBearCrossDown5MAFragment {
            return PickStockPVBearCrossDown5MAFragment.newInstance()
        }
    },

    CrossDown20MA {
        override val title: String
            get() = PickStockCategory.PV.Bear.CrossDown20MA.display

        override fun createFragment(): PickStockPVBearCrossDown20MAFragment {
            return PickStockPVBearCrossDown20MAFragment.newInstance()
        }
    },

    CrossDown60MA {
        override val title: String
            get() = PickStockCategory.PV.Bear.CrossDown60MA.display

        override fun createFragment(): PickStockPVBearCrossDown60MAFragment {
            return PickStockPVBearCrossDown60MAFragment.newInstance()
        }
    },

    /**
     * The semicolon ends the constant list; Kotlin requires it here because members follow.
     */
    ;

    companion object {
        /**
         * values() allocates a fresh array on each call, so the lazy list builds it only once; for
         * example, index 0 is Weak5 and index 8 is CrossDown60MA.
         */
        val displays: List<PickStockPriceVolumeBearPage> by lazy {
            values().toList()
        }
    }

    /**
     * Enum hashCode is identity based, so this id stays the same within one process run but is
     * neither the ordinal nor a fixed number.
     */
    override val id: Long
        get() = hashCode().toLong()
}
