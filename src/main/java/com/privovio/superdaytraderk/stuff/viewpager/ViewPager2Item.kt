package com.privovio.superdaytraderk.stuff.viewpager

import androidx.fragment.app.Fragment

/**
 * [CommonFragmentStateAdapter] 的一頁
 */
interface ViewPager2Item {
    /**
     * The page's stable id; two pages of one list need different ids. By default it follows the
     * title.
     */
    val id: Long
        get() = title.hashCode().toLong()

    val title: String

    fun createFragment(): Fragment
}
