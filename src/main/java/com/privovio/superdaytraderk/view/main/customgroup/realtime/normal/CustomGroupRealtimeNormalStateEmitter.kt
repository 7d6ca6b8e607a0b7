/*
 * Forwards each list of realtime group items to the view model's _state through emit, so it can
 * serve as a flow's collect action.
 */
package com.privovio.superdaytraderk.view.main.customgroup.realtime.normal

import com.privovio.superdaytraderk.view.main.customgroup.realtime.shared.CustomGroupRealtimeItem

internal class CustomGroupRealtimeNormalStateEmitter(private val model: CustomGroupRealtimeNormalViewModel) {
    suspend operator fun invoke(it: List<CustomGroupRealtimeItem>) {
        model._state.emit(it)
    }
}
