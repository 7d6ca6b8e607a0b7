/*
 * Defines the two forum tabs, popular and latest, shown for one custom stock group in a
 * ViewPager2. values builds both tabs from a group id and its stock ids, and each tab builds its
 * own Forum3Fragment that lists posts for those stocks. The pager id depends only on the tab's
 * title, and tag numbers the tabs 1 and 2.
 */
package com.privovio.superdaytraderk.view.main.customgroup.forum

import androidx.fragment.app.Fragment

import com.privovio.superdaytraderk.R
import com.privovio.superdaytraderk.stuff.viewpager.ViewPager2Item
import com.privovio.superdaytraderk.view.forum.list.Forum3Fragment
import com.privovio.superdaytraderk.view.forum.list.ForumListType
import com.privovio.superdaytraderk.view.main.customgroup.shared.CustomGroupTabItem

sealed class CustomGroupForumTab(val tag: Int, private val _title: String) : ViewPager2Item {
    override val id: Long
        get() {
            // Both branches hash the title, so the id ignores groupId and stockIds; Popular tabs
            // of two different groups get the same id.
            val hashCode = when (this) {
                is Popular -> {
                    title.hashCode()
                }
                is Latest -> {
                    title.hashCode()
                }
            }
            return hashCode.toLong()
        }

    override val title: String
        get() = _title

    data class Popular(
        val groupId: String,
        val stockIds: List<String>
    ) : CustomGroupForumTab(tag = 1, _title = "最熱") {
        override fun createFragment(): Fragment {
            return Forum3Fragment.newInstance("自選股討論").apply {
                // Only stock ids are passed; the names list is always empty.
                setForumListType(ForumListType.Popular.Stock(
                    stockIds = stockIds,
                    stockNames = emptyList()
                ))
                // The default group, as judged by CustomGroupTabItem.isDefault, gets the
                // during-plate empty layout; any other group gets the plain one.
                setEmptyListLayoutResource(when (CustomGroupTabItem.isDefault(id = groupId)) {
                    true -> R.layout.layout_no_custom_group_forum_during_plate
                    else -> R.layout.layout_no_custom_group_forum
                })
                setShowTags(true)
            }
        }
    }

    data class Latest(
        val groupId: String,
        val stockIds: List<String>
    ) : CustomGroupForumTab(tag = 2, _title = "最新") {
        override fun createFragment(): Fragment {
            return Forum3Fragment.newInstance("自選股討論").apply {
                // Unlike the popular type, the latest list type also takes showInput, which is set
                // to false here.
                setForumListType(ForumListType.Latest.Stock(
                    stockIds = stockIds,
                    stockNames = emptyList(),
                    showInput = false
                ))
                setEmptyListLayoutResource(when (CustomGroupTabItem.isDefault(id = groupId)) {
                    true -> R.layout.layout_no_custom_group_forum_during_plate
                    else -> R.layout.layout_no_custom_group_forum
                })
                setShowTags(true)
            }
        }
    }

    companion object {
        /**
         * 規定最大99個股票,在進行傳遞
         */
        private const val MAX_STOCK_ID_COUNT = 99
        /**
         * Both tabs get the first 99 ids in list order, so a list of 150 keeps indexes 0 to 98; a
         * shorter or empty list passes through unchanged.
         */
        fun values(groupId: String, stockIds: List<String>) =
            listOf(
                Popular(
                    groupId = groupId, stockIds = stockIds.take(MAX_STOCK_ID_COUNT)
                ), Latest(
                    groupId = groupId, stockIds = stockIds.take(MAX_STOCK_ID_COUNT)
                )
            )
    }
}
