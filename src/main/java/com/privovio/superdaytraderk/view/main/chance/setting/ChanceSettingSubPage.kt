/*
 * Lists the two settings sub-pages, stock and index, each supplying its own fragment and tab title
 * for the pager. Because displays keeps declaration order, STOCK is page 0 and INDEX is page 1.
 */
package com.privovio.superdaytraderk.view.main.chance.setting

import com.privovio.superdaytraderk.stuff.viewpager.ViewPager2Item
import com.privovio.superdaytraderk.view.main.chance.setting.index.ChanceSettingIndexFragment
import com.privovio.superdaytraderk.view.main.chance.setting.stock.ChanceSettingStockFragment

enum class ChanceSettingSubPage : ViewPager2Item {

    STOCK {
        override fun createFragment(): ChanceSettingStockFragment {
            return ChanceSettingStockFragment.newInstance()
        }

        override val title: String
            get() = "個股"
    },

    INDEX {
        override fun createFragment(): ChanceSettingIndexFragment {
            return ChanceSettingIndexFragment.newInstance()
        }

        override val title: String
            get() = "大盤"
    };

    override val id: Long
        get() = hashCode().toLong()
    val index: Int = ordinal

    companion object {

        val displays: List<ChanceSettingSubPage> by lazy {
            values().toList()
        }
    }
}
