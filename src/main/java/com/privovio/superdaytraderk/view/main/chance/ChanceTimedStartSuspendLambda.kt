/*
 * Sends a TimedStartEvent to the view model. It is the counterpart of the end event keyed by
 * TimedEvent.MainPage.Chance.
 */
package com.privovio.superdaytraderk.view.main.chance

import com.privovio.superdaytraderk.stuff.appevent.TimedEvent
import com.privovio.superdaytraderk.stuff.appevent.TimedStartEvent

internal class ChanceTimedStartSuspendLambda(private val fragment: ChanceFragment) {
    suspend operator fun invoke(value: Int) {
        fragment.viewModel.onAppEvent(TimedStartEvent(TimedEvent.MainPage.Chance))
    }
}
