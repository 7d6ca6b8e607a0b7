/*
 * Defines the fixed pages of the edit screen as a sealed hierarchy of ViewPager2Item. There is a
 * content page tied to one group and a singleton group page. getPages sets their order, and each
 * page builds its own fragment and supplies its tab title and id.
 */
package com.privovio.superdaytraderk.view.main.customgroup.edit

import com.privovio.superdaytraderk.stuff.viewpager.ViewPager2Item
import com.privovio.superdaytraderk.view.main.customgroup.edit.content.CustomGroupEditContentFragment
import com.privovio.superdaytraderk.view.main.customgroup.edit.group.CustomGroupEditGroupFragment

sealed class CustomGroupEditPage : ViewPager2Item {
    companion object {
        fun getPages(id: String): List<CustomGroupEditPage> {
            // The order here is the tab order: index 0 is the content editor for the given group,
            // and index 1 is the group editor.
            return listOf(Content(id), Group)
        }
    }

    /**
     * The id is derived only from the title, so it is the same on every call for a given page
     * type.
     */
    override val id: Long get() {
        return title.hashCode().toLong()
    }

    data class Content(val groupId: String) : CustomGroupEditPage() {
        override fun createFragment(): CustomGroupEditContentFragment {
            return CustomGroupEditContentFragment.newInstance(groupId)
        }

        override val title: String get() {
            return "編輯選股"
        }
    }

    /**
     * This page takes no arguments, so a single shared instance is used.
     */
    object Group : CustomGroupEditPage() {
        override fun createFragment(): CustomGroupEditGroupFragment {
            return CustomGroupEditGroupFragment.newInstance()
        }

        override val title: String get() {
            return "修改群組"
        }
    }
}
