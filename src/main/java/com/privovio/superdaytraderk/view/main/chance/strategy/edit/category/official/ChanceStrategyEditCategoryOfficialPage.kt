/*
 * Lists the official strategy category pages as enum constants, each giving its tab title and
 * creating its own fragment; the order of declaration sets both tab order and pager order.
 */
package com.privovio.superdaytraderk.view.main.chance.strategy.edit.category.official

import androidx.fragment.app.Fragment
import com.privovio.superdaytraderk.stuff.viewpager.ViewPager2Item
import com.privovio.superdaytraderk.view.main.chance.strategy.edit.category.official.chip.ChanceStrategyEditCategoryOfficialChipFragment
import com.privovio.superdaytraderk.view.main.chance.strategy.edit.category.official.pricevolume.ChanceStrategyEditCategoryOfficialPVFragment

enum class ChanceStrategyEditCategoryOfficialPage : ViewPager2Item {
    PRICE_VOLUME {
        override val title: String
            get() = "價量面"

        override fun createFragment(): Fragment {
            return ChanceStrategyEditCategoryOfficialPVFragment.newInstance()
        }
    },
    CHIP {
        override val title: String
            get() = "籌碼面"

        override fun createFragment(): Fragment {
            return ChanceStrategyEditCategoryOfficialChipFragment.newInstance()
        }
    },
    ;

    /**
     * The id comes from the title's string hash, so it depends only on the title text and not on
     * the constant's position.
     */
    override val id: Long
        get() = title.hashCode().toLong()

    companion object {
        // Built once on first access and reused afterwards; it holds every constant in declaration
        // order.
        val displays by lazy {
            values().toList()
        }
    }
}
