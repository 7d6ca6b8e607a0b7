/*
 * Describes the three tabs of a ViewPager2: each constant builds its own wrapper fragment and
 * supplies a title. The id is derived from that title. `displays` lists the constants in
 * declaration order for the pager to show.
 */
package com.privovio.superdaytraderk.view.main.customgroup

import com.privovio.superdaytraderk.stuff.viewpager.ViewPager2Item
import com.privovio.superdaytraderk.view.main.customgroup.forum.CustomGroupWrapperForumFragment
import com.privovio.superdaytraderk.view.main.customgroup.quotation.CustomGroupWrapperQuotationFragment
import com.privovio.superdaytraderk.view.main.customgroup.realtime.CustomGroupWrapperRealtimeFragment

enum class CustomGroupPage : ViewPager2Item {
    REALTIME {
        override fun createFragment(): CustomGroupWrapperRealtimeFragment {
            return CustomGroupWrapperRealtimeFragment.newInstance()
        }

        override val title: String
            get() = "走勢"
    },

    QUOTATION {
        override fun createFragment(): CustomGroupWrapperQuotationFragment {
            return CustomGroupWrapperQuotationFragment.newInstance()
        }

        override val title: String
            get() = "報價"
    },

    FORUM {
        override fun createFragment(): CustomGroupWrapperForumFragment {
            return CustomGroupWrapperForumFragment.newInstance()
        }

        override val title: String
            get() = "討論"
    };

    /**
     * Equals the ordinal, so REALTIME is 0, QUOTATION 1 and FORUM 2; reordering the constants
     * changes these indexes.
     */
    val index = ordinal

    /**
     * Depends only on the title string: its hashCode widened to Long, so the id stays the same
     * between runs as long as the title text does.
     */
    override val id: Long
        get() = title.hashCode().toLong()

    companion object {
        // Filled on first access from values(), so it holds every constant in declaration order.
        val displays by lazy {
            values().toList()
        }
    }
}
