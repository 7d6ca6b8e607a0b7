/*
 * Sends a TimedEndEvent to the view model. It is the counterpart of the start event keyed by
 * TimedEvent.MainPage.Chance.
 */
package com.privovio.superdaytraderk.view.main.chance

import com.privovio.superdaytraderk.stuff.appevent.TimedEndEvent
import com.privovio.superdaytraderk.stuff.appevent.TimedEvent

internal class ChanceTimedEndSuspendLambda(private val fragment: ChanceFragment) {
    suspend operator fun invoke(value: Int) {
        fragment.viewModel.onAppEvent(TimedEndEvent(TimedEvent.MainPage.Chance))
    }
}
