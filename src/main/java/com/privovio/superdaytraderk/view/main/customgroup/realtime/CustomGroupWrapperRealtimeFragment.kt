/*
 * A fragment that turns custom group tab items into pager items tagged as realtime. It also
 * reports a timed realtime custom-group event that starts each time the screen resumes and ends
 * each time it pauses.
 */
package com.privovio.superdaytraderk.view.main.customgroup.realtime

import com.privovio.superdaytraderk.stuff.appevent.TimedEndEvent
import com.privovio.superdaytraderk.stuff.appevent.TimedEvent
import com.privovio.superdaytraderk.stuff.appevent.TimedStartEvent
import com.privovio.superdaytraderk.stuff.appevent.usecase.AppEventUseCase
import com.privovio.superdaytraderk.view.main.customgroup.shared.CustomGroupTabItem
import com.privovio.superdaytraderk.view.main.customgroup.wrapper.CustomGroupWrapper
import com.privovio.superdaytraderk.view.main.customgroup.wrapper.CustomGroupWrapperFragment
import com.privovio.superdaytraderk.view.main.customgroup.wrapper.CustomGroupWrapperItem
import org.koin.android.ext.android.inject

/**
 * CustomGroup tabs 的wrapper
 * 包含多個Group的Tab以及List
 */
class CustomGroupWrapperRealtimeFragment : CustomGroupWrapperFragment() {

    /**
     * Koin's inject is lazy, so the use case is resolved on its first use in onResume.
     */
    private val appEventUseCase: AppEventUseCase by inject()

    companion object {
        fun newInstance(): CustomGroupWrapperRealtimeFragment {
            return CustomGroupWrapperRealtimeFragment()
        }
    }

    /**
     * Each tab keeps its id, name and position in the list, and an empty list yields an empty
     * list.
     */
    override fun toViewPager2Items(items: List<CustomGroupTabItem>): List<CustomGroupWrapperItem> {
        return items.map {
            CustomGroupWrapperItem(
                groupId = it.groupId,
                groupName = it.groupName,
                wrapper = CustomGroupWrapper.REALTIME
            )
        }
    }

    override fun onResume() {
        super.onResume()
        val event = TimedEvent.CustomGroup.Realtime
        appEventUseCase.onEvent(TimedStartEvent(event))
    }

    override fun onPause() {
        val event = TimedEvent.CustomGroup.Realtime
        // Uses the same event type as onResume so this end pairs with the start sent there.
        appEventUseCase.onEvent(TimedEndEvent(event))
        super.onPause()
    }

}
