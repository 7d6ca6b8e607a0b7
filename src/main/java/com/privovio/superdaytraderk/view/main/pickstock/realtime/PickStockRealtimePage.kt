/*
 * Defines the two top-level tabs of the realtime stock-picking pager as a sealed class with two
 * singleton pages. Each page builds its own fragment for the pager and gives its tab title. Bull
 * is marked with TabLayoutStyle.Positive and Bear with TabLayoutStyle.Negative. The companion's
 * displays list is what callers use to fill the pager, so its order is the tab order.
 */
package com.privovio.superdaytraderk.view.main.pickstock.realtime

import android.os.Parcelable

import com.privovio.superdaytraderk.stuff.components.TabLayoutStyle
import com.privovio.superdaytraderk.stuff.viewpager.ViewPager2Item
import com.privovio.superdaytraderk.view.main.pickstock.realtime.bear.PickStockRealtimeBearFragment
import com.privovio.superdaytraderk.view.main.pickstock.realtime.bull.PickStockRealtimeBullFragment

import kotlinx.parcelize.Parcelize

/**
 * 即時選股, 看漲看跌
 */
sealed class PickStockRealtimePage : ViewPager2Item, TabLayoutStyle, Parcelable {
    override val id: Long
        get() {
            // The id is the object's hashCode widened to Long, so two pages get different ids only
            // when their hash codes differ.
            return hashCode().toLong()
        }

    /**
     * 看漲
     */
    @Parcelize
    object Bull : PickStockRealtimePage(), TabLayoutStyle.Positive {
        /**
         * The return type is narrowed to the concrete fragment, while callers that use
         * ViewPager2Item still see the interface type.
         */
        override fun createFragment(): PickStockRealtimeBullFragment {
            return PickStockRealtimeBullFragment.newInstance()
        }

        override val title: String
            get() = "多方"
    }

    /**
     * 看跌
     */
    @Parcelize
    object Bear : PickStockRealtimePage(), TabLayoutStyle.Negative {
        override fun createFragment(): PickStockRealtimeBearFragment {
            return PickStockRealtimeBearFragment.newInstance()
        }

        override val title: String
            get() = "空方"
    }

    companion object {
        /**
         * 擁有的tab頁面
         */
        val displays: List<PickStockRealtimePage> by lazy {
            // The list is built once, on first access, and its order is the tab order: Bull is at
            // position 0 and Bear at position 1.
            listOf(
                Bull,
                Bear
            )
        }
    }
}
