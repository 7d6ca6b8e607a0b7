/*
 * Builds a FragmentActivity with a TabLayout above a ViewPager2 that is backed by
 * CommonFragmentStateAdapter, and links the two with setupWithViewPager2. It checks that the tab
 * titles follow each list of ViewPager2Item pages given to submitList. Updates reach the tabs only
 * after the main looper is drained, so every check follows an idle call.
 */
package com.privovio.superdaytraderk.stuff.viewpager

import android.os.Looper
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.widget.ViewPager2
import com.privovio.superdaytraderk.ext.selectTabByTag
import com.privovio.superdaytraderk.ext.setupWithViewPager2
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CommonFragmentStateAdapterTest {

    /**
     * Each page makes a new empty Fragment. Only its title reaches the tabs and the item ids.
     */
    private class Page(override val title: String) : ViewPager2Item {
        override fun createFragment(): Fragment = Fragment()
    }

    @Test
    fun tabsShowThePageTitlesAndFollowTheList() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val tabLayout = TabLayout(activity)
        val viewPager2 = ViewPager2(activity)
        activity.setContentView(LinearLayout(activity).apply {
            orientation = LinearLayout.VERTICAL
            addView(tabLayout)
            addView(viewPager2, LinearLayout.LayoutParams(400, 400))
        })
        val adapter = CommonFragmentStateAdapter(activity)
        viewPager2.adapter = adapter
        tabLayout.setupWithViewPager2(viewPager2)

        adapter.submitList(listOf(Page("機會"), Page("選股"), Page("自選股")))
        // Drains main-looper work so the submitted list has reached the tabs before their titles
        // are read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("機會", "選股", "自選股"), titles(tabLayout))

        // A new list keeps the pages (by id) that are still in it.
        adapter.submitList(listOf(Page("選股"), Page("動態")))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("選股", "動態"), titles(tabLayout))
        // Item ids are the title's hashCode as a Long. "選股" is still in the list and is kept; "機會"
        // was dropped and is gone.
        assertEquals(true, adapter.containsItem("選股".hashCode().toLong()))
        assertEquals(false, adapter.containsItem("機會".hashCode().toLong()))

        // The tag is set here by hand. selectTabByTag then finds tab 1 by it, and the pager
        // follows to page 1.
        tabLayout.getTabAt(1)!!.tag = "news"
        tabLayout.selectTabByTag("news")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, viewPager2.currentItem)
    }

    private fun titles(tabLayout: TabLayout) =
        (0 until tabLayout.tabCount).map { tabLayout.getTabAt(it)!!.text.toString() }
}
