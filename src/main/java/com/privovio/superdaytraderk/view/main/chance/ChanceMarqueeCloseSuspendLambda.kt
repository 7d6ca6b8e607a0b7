/*
 * Handles a marquee close by reporting Event.Marquee.Close to the view model first, then calling
 * rememberMarquee.
 */
package com.privovio.superdaytraderk.view.main.chance

import com.privovio.superdaytraderk.stuff.appevent.Event
import kotlinx.coroutines.CoroutineScope

internal class ChanceMarqueeCloseSuspendLambda(private val fragment: ChanceFragment) {
    suspend operator fun CoroutineScope.invoke() {
        fragment.viewModel.onAppEvent(Event.Marquee.Close)
        fragment.viewModel.rememberMarquee()
    }
}
