/*
 * Lists the six second-level bear screener pages as enum constants. Each constant builds its own
 * fragment and supplies its tab title. The displays list holds the constants in declaration order,
 * so Weak is the first tab and LimitUpResume is the last; reordering the constants reorders the
 * tabs. The id is derived from each constant's hashCode.
 */
package com.privovio.superdaytraderk.view.main.pickstock.realtime.bear

import com.privovio.superdaytraderk.stuff.viewpager.ViewPager2Item
import com.privovio.superdaytraderk.view.main.pickstock.realtime.bear.limitdown.PickStockRtBearLimitDownFragment
import com.privovio.superdaytraderk.view.main.pickstock.realtime.bear.limitdownonopen.PickStockRtBearLimitDownOnOpenFragment
import com.privovio.superdaytraderk.view.main.pickstock.realtime.bear.limitupresume.PickStockRtBearLimitUpResumeFragment
import com.privovio.superdaytraderk.view.main.pickstock.realtime.bear.longnegativek.PickStockRtBearLongNegativeKFragment
import com.privovio.superdaytraderk.view.main.pickstock.realtime.bear.weak.PickStockRtBearWeakFragment
import com.privovio.superdaytraderk.view.main.pickstock.realtime.bear.weakonopen.PickStockRtBearWeakOnOpenFragment

/**
 * 即時選股 -> 看跌 -> 二階
 */
enum class PickStockRealtimeBearPage: ViewPager2Item {
    /** 弱勢股 */
    Weak{
        // Each constant narrows createFragment to its own fragment type, and every call returns a
        // new instance from newInstance.
        override fun createFragment(): PickStockRtBearWeakFragment {
            return PickStockRtBearWeakFragment.newInstance()
        }

        override val title: String
            get() = "弱勢股"
    },
    /** 開盤弱勢 */
    WeakOnOpen{
        override fun createFragment(): PickStockRtBearWeakOnOpenFragment {
            return PickStockRtBearWeakOnOpenFragment.newInstance()
        }

        override val title: String
            get() = "開盤弱勢"
    },
    /** 長黑棒 */
    LongNegativeK {
        override fun createFragment(): PickStockRtBearLongNegativeKFragment {
            return PickStockRtBearLongNegativeKFragment.newInstance()
        }

        override val title: String
            get() = "長黑棒"
    },
    /** 跌停股 */
    LimitDown {
        override fun createFragment(): PickStockRtBearLimitDownFragment {
            return PickStockRtBearLimitDownFragment.newInstance()
        }

        override val title: String
            get() = "跌停股"
    },
    /** 開盤跌停 */
    LimitDownOnOpen {
        override fun createFragment(): PickStockRtBearLimitDownOnOpenFragment {
            return PickStockRtBearLimitDownOnOpenFragment.newInstance()
        }

        override val title: String
            get() = "開盤跌停"
    },
    /** 漲停打開 */
    LimitUpResume {
        override fun createFragment(): PickStockRtBearLimitUpResumeFragment {
            return PickStockRtBearLimitUpResumeFragment.newInstance()
        }

        override val title: String
            get() = "漲停打開"
    };

    /**
     * Enum hashCode is identity-based, so each constant gets a distinct id within a run, but the
     * value can differ between app launches.
     */
    override val id: Long
        get() {
            return hashCode().toLong()
        }

    companion object {
        val displays: List<PickStockRealtimeBearPage> by lazy {
            // values() allocates a new array on each call, so the lazy delegate builds this list
            // once and reuses it afterwards.
            values().toList()
        }
    }
}
