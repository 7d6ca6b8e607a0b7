/*
 * Shows the forum for each custom group. Each group tab becomes a wrapper item marked FORUM, and
 * the parent CustomGroupWrapperFragment takes those items. A timed CustomGroup.Forum event runs
 * while the fragment is resumed.
 */
package com.privovio.superdaytraderk.view.main.customgroup.forum

import org.koin.android.ext.android.inject

import com.privovio.superdaytraderk.stuff.appevent.TimedEndEvent
import com.privovio.superdaytraderk.stuff.appevent.TimedEvent
import com.privovio.superdaytraderk.stuff.appevent.TimedStartEvent
import com.privovio.superdaytraderk.stuff.appevent.usecase.AppEventUseCase
import com.privovio.superdaytraderk.view.main.customgroup.shared.CustomGroupTabItem
import com.privovio.superdaytraderk.view.main.customgroup.wrapper.CustomGroupWrapper
import com.privovio.superdaytraderk.view.main.customgroup.wrapper.CustomGroupWrapperFragment
import com.privovio.superdaytraderk.view.main.customgroup.wrapper.CustomGroupWrapperItem

/**
 * 自選股討論板
 */
class CustomGroupWrapperForumFragment : CustomGroupWrapperFragment() {
    companion object {
        fun newInstance() = CustomGroupWrapperForumFragment()
    }

    /**
     * Resolved lazily by Koin on first use.
     */
    private val appEventUseCase: AppEventUseCase by inject()

    override fun toViewPager2Items(items: List<CustomGroupTabItem>): List<CustomGroupWrapperItem> {
        // Gives one item per tab in the same order, copying only the group id and name.
        return items.map {
            CustomGroupWrapperItem(
                groupId = it.groupId, groupName = it.groupName, wrapper = CustomGroupWrapper.FORUM
            )
        }
    }

    override fun onResume() {
        super.onResume()
        // The start is sent after super.onResume and the end before super.onPause, so each timed
        // span falls inside the resumed period and each start pairs with one end.
        appEventUseCase.onEvent(TimedStartEvent(TimedEvent.CustomGroup.Forum))
    }

    override fun onPause() {
        appEventUseCase.onEvent(TimedEndEvent(TimedEvent.CustomGroup.Forum))
        super.onPause()
    }
}
