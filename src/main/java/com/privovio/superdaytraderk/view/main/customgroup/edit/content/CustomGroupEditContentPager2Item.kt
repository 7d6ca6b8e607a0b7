/*
 * Describes one custom group as a ViewPager2 page. The group name becomes the tab title. The group
 * id is the source of the page id and is also passed to the detail fragment this item creates.
 */
package com.privovio.superdaytraderk.view.main.customgroup.edit.content

import androidx.fragment.app.Fragment
import com.privovio.superdaytraderk.stuff.viewpager.ViewPager2Item
import com.privovio.superdaytraderk.view.main.customgroup.edit.content.detail.CustomGroupEditContentDetailFragment

data class CustomGroupEditContentPager2Item(
    val groupId: String,
    val groupName: String
) : ViewPager2Item {
    /**
     * Items with the same groupId get the same id, whatever their names are.
     */
    override val id: Long get() {
        return groupId.hashCode().toLong()
    }

    override fun createFragment(): Fragment {
        return CustomGroupEditContentDetailFragment.newInstance(groupId)
    }

    override val title: String get() {
        return groupName
    }
}
