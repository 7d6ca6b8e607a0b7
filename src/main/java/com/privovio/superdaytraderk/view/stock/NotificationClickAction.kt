/*
 * Forwards a notification click to the activity's view model as a NewNotificationClicked event,
 * passed as AppEvent to onAppEvent.
 */
package com.privovio.superdaytraderk.view.stock

import com.privovio.superdaytraderk.stuff.appevent.AppEvent
import com.privovio.superdaytraderk.stuff.appevent.Event

class NotificationClickAction(private val activity: StockActivity) : () -> Unit {
    override fun invoke() {
        activity.viewModel.onAppEvent(Event.StockPage.NewNotificationClicked as AppEvent)
    }
}
