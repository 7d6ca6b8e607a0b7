/*
 * Defines the article pager's pages as enum constants, each creating its own page fragment and
 * supplying its tab title. Declaration order, exposed through displays, sets the page order, so
 * LATEST is page 0 and ALL is page 1.
 */
package com.privovio.superdaytraderk.view.main.news.daytradekarticle

import com.privovio.superdaytraderk.stuff.viewpager.ViewPager2Item
import com.privovio.superdaytraderk.view.main.news.daytradekarticle.all.DayTradeArticleAllFragment
import com.privovio.superdaytraderk.view.main.news.daytradekarticle.latest.DayTradeKArticleLatestFragment

enum class DayTradeKArticleTab(val event: String) : ViewPager2Item {

    LATEST("NewGraphic") {

        override fun createFragment(): DayTradeKArticleLatestFragment {
            return DayTradeKArticleLatestFragment.newInstance()
        }

        override val title: String
            get() = "最新圖文"
    },
    ALL("AllGraphic") {

        override fun createFragment(): DayTradeArticleAllFragment {
            return DayTradeArticleAllFragment.newInstance()
        }

        override val title: String
            get() = "全部圖文"
    };

    /**
     * The id depends only on the title text, so two tabs with equal titles would share an id.
     */
    override val id: Long
        get() = title.hashCode().toLong()

    companion object {
        val displays: List<DayTradeKArticleTab> by lazy {
            values().toList()
        }
    }
}
