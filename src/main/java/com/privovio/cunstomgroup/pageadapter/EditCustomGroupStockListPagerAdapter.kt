/*
 * Supplies one EditCustomGroupSingleListPageFragment per group to a ViewPager, titled with the
 * group's name. A page receives only its index, so every change to the list recreates all pages.
 */
package com.privovio.cunstomgroup.pageadapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.privovio.cunstomgroup.model.group.CustomGroupData
import com.privovio.cunstomgroup.page.edit.EditCustomGroupSingleListPageFragment
import com.privovio.cunstomgroup.page.edit.ITransferStock
import com.privovio.cunstomgroup.stylesetting.edit.EditCustomGroupViewStyle

/**
 * 每個群組一頁股票清單。頁面依位置讀它的群組，所以清單一變就重建各頁。
 */
class EditCustomGroupStockListPagerAdapter(
    fragmentManager: FragmentManager,
    private val groupList: MutableList<CustomGroupData>,
    private val editViewStyle: EditCustomGroupViewStyle,
    private val iTransferStock: ITransferStock
) : FragmentStatePagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    /**
     * The list given to the constructor is cleared and refilled in place, so the caller must not
     * rely on its old contents.
     */
    fun onListChange(list: List<CustomGroupData>) {
        groupList.clear()
        groupList.addAll(list)
        notifyDataSetChanged()
    }

    override fun getCount(): Int = groupList.size

    override fun getItem(position: Int): Fragment =
        EditCustomGroupSingleListPageFragment.newInstance(position, editViewStyle, iTransferStock)

    /**
     * POSITION_NONE makes the pager drop and rebuild every page on notifyDataSetChanged; a kept
     * page could show another group's stocks after a reorder or a delete.
     */
    override fun getItemPosition(`object`: Any): Int = POSITION_NONE

    override fun getPageTitle(position: Int): CharSequence = groupList[position].docName
}
