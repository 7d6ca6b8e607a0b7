/*
 * Suspends while handing the given item list to the view model's _state through its emit call.
 */
package com.privovio.superdaytraderk.view.main.customgroup.realtime.choice

import com.privovio.superdaytraderk.view.main.customgroup.realtime.shared.CustomGroupRealtimeItem

private suspend fun CustomGroupRealtimeChoiceViewModel.emitChoiceItems(items: List<CustomGroupRealtimeItem>) {
    _state.emit(items)
}
