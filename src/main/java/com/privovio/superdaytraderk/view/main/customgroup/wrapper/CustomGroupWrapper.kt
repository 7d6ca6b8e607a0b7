/*
 * Maps each custom-group tab page kind to a factory that builds its Fragment for a given group id.
 * All three constants make the same choice: the default group id picks a Choice fragment built
 * without the id, and any other id picks a Normal fragment that receives it.
 * CustomGroupWrapperItem calls createFragment with its own groupId whenever a page is needed.
 */
package com.privovio.superdaytraderk.view.main.customgroup.wrapper

import androidx.fragment.app.Fragment

import com.privovio.superdaytraderk.view.main.customgroup.forum.choice.CustomGroupForumChoiceFragment
import com.privovio.superdaytraderk.view.main.customgroup.forum.normal.CustomGroupForumNormalFragment
import com.privovio.superdaytraderk.view.main.customgroup.quotation.choice.CustomGroupQuotationChoiceFragment
import com.privovio.superdaytraderk.view.main.customgroup.quotation.normal.CustomGroupQuotationNormalFragment
import com.privovio.superdaytraderk.view.main.customgroup.realtime.choice.CustomGroupRealtimeChoiceFragment
import com.privovio.superdaytraderk.view.main.customgroup.realtime.normal.CustomGroupRealtimeNormalFragment
import com.privovio.superdaytraderk.view.main.customgroup.shared.CustomGroupTabItem

/**
 * 自訂分類tab頁面
 * @property createFragment 根據自訂分類id建立對應的Fragment
 */
enum class CustomGroupWrapper {
    REALTIME {
        override fun createFragment(groupId: String): Fragment {
            // Only an id exactly equal to CustomGroupTabItem's defaultId counts as default; any
            // other string, empty included, takes the Normal branch.
            return if (CustomGroupTabItem.isDefault(groupId)) {
                // The default group's fragment is built without the id.
                CustomGroupRealtimeChoiceFragment.newInstance()
            } else {
                CustomGroupRealtimeNormalFragment.newInstance(groupId)
            }
        }
    },
    QUOTATION {
        override fun createFragment(groupId: String): Fragment {
            return if (CustomGroupTabItem.isDefault(groupId)) {
                CustomGroupQuotationChoiceFragment.newInstance()
            } else {
                CustomGroupQuotationNormalFragment.newInstance(groupId)
            }
        }
    },

    FORUM {
        override fun createFragment(groupId: String): Fragment {
            return if (CustomGroupTabItem.isDefault(groupId)) {
                CustomGroupForumChoiceFragment.newInstance()
            } else {
                // Non-default ids are passed through unchanged.
                CustomGroupForumNormalFragment.newInstance(groupId)
            }
        }
    };

    /**
     * 根據自訂分類id建立對應的Fragment
     * @param groupId 自訂分類id
     */
    abstract fun createFragment(groupId: String): Fragment
}
