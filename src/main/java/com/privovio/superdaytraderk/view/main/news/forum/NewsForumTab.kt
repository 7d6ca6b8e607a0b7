/*
 * Defines the three forum pages for a ViewPager2, and each page builds its own Forum3Fragment.
 * Popular and Latest carry the stock id and name lists and pass them unchanged into a stock-scoped
 * ForumListType. Followed carries no data and uses the followed-channel list. The companion's
 * values returns the pages in a fixed order, Popular, Latest, Followed, and that order is the
 * pager position of each page.
 */
package com.privovio.superdaytraderk.view.main.news.forum

import androidx.fragment.app.Fragment
import com.privovio.superdaytraderk.R
import com.privovio.superdaytraderk.stuff.viewpager.ViewPager2Item
import com.privovio.superdaytraderk.view.forum.list.Forum3Fragment
import com.privovio.superdaytraderk.view.forum.list.ForumListType

sealed class NewsForumTab(override val title: String) : ViewPager2Item {

    /**
     * The id comes only from the title, so two Popular instances with different stock lists report
     * the same id even though data-class equality tells them apart.
     */
    override val id: Long
        get() = title.hashCode().toLong()

    data class Popular(
        val stockIds: List<String>,
        val stockNames: List<String>
    ) : NewsForumTab("最熱門") {

        override fun createFragment(): Fragment {
            val fragment = Forum3Fragment.newInstance("熱門討論")
            // The list type is set on the fragment after creation and is not part of newInstance's
            // argument.
            fragment.setForumListType(
                ForumListType.Popular.Stock(
                    stockIds = stockIds,
                    stockNames = stockNames
                )
            )
            fragment.setShowTags(true)
            return fragment
        }
    }

    data class Latest(
        val stockIds: List<String>,
        val stockNames: List<String>,
    ) : NewsForumTab("最新") {

        override fun createFragment(): Fragment {
            val fragment = Forum3Fragment.newInstance("熱門討論")
            // Latest passes showInput = false explicitly. Popular's stock type takes no such flag.
            fragment.setForumListType(
                ForumListType.Latest.Stock(
                    stockIds = stockIds,
                    stockNames = stockNames,
                    showInput = false
                )
            )
            fragment.setShowTags(true)
            return fragment
        }
    }

    /**
     * Declared as an object, so every call to values shares this one instance.
     */
    object Followed : NewsForumTab("已追蹤") {

        override fun createFragment(): Fragment {
            val fragment = Forum3Fragment.newInstance("熱門討論")
            fragment.setForumListType(ForumListType.Latest.FollowedChannel)
            // Only this page gives a dedicated layout for an empty list.
            fragment.setEmptyListLayoutResource(R.layout.layout_no_article_following)
            fragment.setShowTags(true)
            return fragment
        }
    }

    companion object {

        fun values(
            stockIds: List<String>,
            stockNames: List<String>
        ): List<NewsForumTab> {
            // Builds a new list on each call, so Popular and Latest always reflect the lists
            // passed in.
            return listOf(
                Popular(stockIds, stockNames),
                Latest(stockIds, stockNames),
                Followed
            )
        }
    }
}
