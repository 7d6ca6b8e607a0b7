/*
 * Supplies the quotation variant of the custom-group wrapper. Each tab item becomes a wrapper item
 * tagged QUOTATION, and the time the fragment is visible is reported as a timed app event. The
 * start event is sent after super.onResume and the matching end event before super.onPause, so
 * each resume cycle pairs one start with one end.
 */
package com.privovio.superdaytraderk.view.main.customgroup.quotation

import com.privovio.superdaytraderk.stuff.appevent.TimedEndEvent
import com.privovio.superdaytraderk.stuff.appevent.TimedEvent
import com.privovio.superdaytraderk.stuff.appevent.TimedStartEvent
import com.privovio.superdaytraderk.stuff.appevent.usecase.AppEventUseCase
import com.privovio.superdaytraderk.view.main.customgroup.shared.CustomGroupTabItem
import com.privovio.superdaytraderk.view.main.customgroup.wrapper.CustomGroupWrapper
import com.privovio.superdaytraderk.view.main.customgroup.wrapper.CustomGroupWrapperFragment
import com.privovio.superdaytraderk.view.main.customgroup.wrapper.CustomGroupWrapperItem
import org.koin.android.ext.android.inject

class CustomGroupWrapperQuotationFragment : CustomGroupWrapperFragment() {
    /**
     * Koin resolves this lazily on first access, which happens in onResume.
     */
    private val appEventUseCase: AppEventUseCase by inject()

    /**
     * Keeps the order and count of the tabs, carrying over only the group id and name of each.
     */
    override fun toViewPager2Items(items: List<CustomGroupTabItem>): List<CustomGroupWrapperItem> {
        return items.map {
            CustomGroupWrapperItem(
                it.groupId,
                it.groupName,
                CustomGroupWrapper.QUOTATION
            )
        }
    }

    override fun onResume() {
        super.onResume()
        appEventUseCase.onEvent(TimedStartEvent(TimedEvent.CustomGroup.Quotation))
    }

    override fun onPause() {
        appEventUseCase.onEvent(TimedEndEvent(TimedEvent.CustomGroup.Quotation))
        super.onPause()
    }

    companion object {
        fun newInstance(): CustomGroupWrapperQuotationFragment =
            CustomGroupWrapperQuotationFragment()
    }
}
