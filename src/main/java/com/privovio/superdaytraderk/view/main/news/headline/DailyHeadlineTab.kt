/*
 * Lists the headline pages, and each constant supplies its tab title and builds its page fragment.
 * BreakingNews, the only constant, opens a NewsListFragment for breaking news.
 */
package com.privovio.superdaytraderk.view.main.news.headline

import androidx.fragment.app.Fragment
import com.privovio.superdaytraderk.stuff.viewpager.ViewPager2Item
import com.privovio.superdaytraderk.view.news.list.NewsDisplayFrom
import com.privovio.superdaytraderk.view.news.list.NewsListFragment

enum class DailyHeadlineTab : ViewPager2Item {

    BreakingNews {
        override fun createFragment(): Fragment {
            return NewsListFragment.newInstance(NewsDisplayFrom.BreakingNews)
        }

        override val title: String
            get() = "即時焦點"
    };

    /**
     * Every constant derives its id from its own title's hash.
     */
    override val id: Long
        get() = title.hashCode().toLong()
}
