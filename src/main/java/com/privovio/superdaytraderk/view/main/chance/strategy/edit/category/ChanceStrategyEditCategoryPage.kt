/*
 * Defines the two tabs of the strategy category editor, each supplying a new page fragment and a
 * tab title through ViewPager2Item, with the page id derived from that title.
 */
package com.privovio.superdaytraderk.view.main.chance.strategy.edit.category

import androidx.fragment.app.Fragment
import com.privovio.superdaytraderk.stuff.viewpager.ViewPager2Item
import com.privovio.superdaytraderk.view.main.chance.strategy.edit.category.custom.ChanceStrategyEditCategoryCustomFragment
import com.privovio.superdaytraderk.view.main.chance.strategy.edit.category.official.ChanceStrategyEditCategoryOfficialFragment

enum class ChanceStrategyEditCategoryPage : ViewPager2Item {

    OFFICIAL {

        override fun createFragment(): ChanceStrategyEditCategoryOfficialFragment {
            return ChanceStrategyEditCategoryOfficialFragment.newInstance()
        }

        override val title: String
            get() = "官方"
    },
    CUSTOM {
        override fun createFragment(): ChanceStrategyEditCategoryCustomFragment {
            return ChanceStrategyEditCategoryCustomFragment.newInstance()
        }

        override val title: String
            get() = "自選"
    }

    ;

    companion object {

        /**
         * Lists the pages in declaration order, so OFFICIAL comes before CUSTOM in the pager.
         */
        val displays by lazy { values().toList() }
    }

    /**
     * The id follows the title text, so renaming a title also changes that page's id.
     */
    override val id: Long
        get() = title.hashCode().toLong()
}
