/*
 * Defines the seven realtime bull pages in the order their tabs appear. Each entry gives its tab
 * title and builds the fragment for its own page. The companion's displays lists every entry in
 * declaration order, and the host fragment uses that list both for tab labels by position and for
 * the pager adapter. Reordering, adding or removing entries therefore changes the tabs directly,
 * with no other list to update.
 */
package com.privovio.superdaytraderk.view.main.pickstock.realtime.bull

import androidx.fragment.app.Fragment
import com.privovio.superdaytraderk.stuff.viewpager.ViewPager2Item
import com.privovio.superdaytraderk.view.main.pickstock.realtime.bull.bigamplitude.PickStockRtBullBigAmplitudeFragment
import com.privovio.superdaytraderk.view.main.pickstock.realtime.bull.limitdownresume.PickStockRtBullLimitDownResumeFragment
import com.privovio.superdaytraderk.view.main.pickstock.realtime.bull.limitup.PickStockRtBullLimitUpFragment
import com.privovio.superdaytraderk.view.main.pickstock.realtime.bull.limituponopen.PickStockRtBullLimitUpOnOpenFragment
import com.privovio.superdaytraderk.view.main.pickstock.realtime.bull.longpositivek.PickStockRtBullLongPositiveKFragment
import com.privovio.superdaytraderk.view.main.pickstock.realtime.bull.strong.PickStockRtBullStrongFragment
import com.privovio.superdaytraderk.view.main.pickstock.realtime.bull.strongonopen.PickStockRtBullStrongOnOpenFragment

enum class PickStockRealtimeBullPage : ViewPager2Item {
    Strong {
        // Used as the tab text and as the value reported in the tab-switch event, so changing it
        // also changes what that event records.
        override val title: String
            get() = "強勢股"

        // Each call returns a new fragment instance, so the adapter can recreate pages whenever it
        // needs them.
        override fun createFragment(): Fragment {
            return PickStockRtBullStrongFragment.newInstance()
        }
    },
    StrongOnOpen {
        override val title: String
            get() = "開盤強勢"

        override fun createFragment(): Fragment {
            return PickStockRtBullStrongOnOpenFragment.newInstance()
        }
    },
    LongPositiveK {
        override val title: String
            get() = "長紅棒"

        override fun createFragment(): Fragment {
            return PickStockRtBullLongPositiveKFragment.newInstance()
        }
    },
    BigAmplitude {
        override val title: String
            get() = "大振幅"

        override fun createFragment(): Fragment {
            return PickStockRtBullBigAmplitudeFragment.newInstance()
        }
    },
    LimitUp {
        override val title: String
            get() = "漲停股"

        override fun createFragment(): Fragment {
            return PickStockRtBullLimitUpFragment.newInstance()
        }
    },
    LimitUpOnOpen {
        override val title: String
            get() = "開盤漲停"

        override fun createFragment(): Fragment {
            return PickStockRtBullLimitUpOnOpenFragment.newInstance()
        }
    },
    LimitDownResume {
        override val title: String
            get() = "跌停打開"

        override fun createFragment(): Fragment {
            return PickStockRtBullLimitDownResumeFragment.newInstance()
        }
    };

    /**
     * Built from the constant's identity hash code, not its ordinal or name, so an id is steady
     * within one process but can differ after a restart.
     */
    override val id: Long
        get() = this.hashCode().toLong()

    companion object {
        // Computed once on first access and then reused. It holds all seven entries in declaration
        // order, and tab positions index into it.
        val displays by lazy {
            values().toList()
        }
    }
}
