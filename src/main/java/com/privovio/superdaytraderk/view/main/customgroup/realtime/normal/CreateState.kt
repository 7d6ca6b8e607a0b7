/*
 * Builds a state flow of realtime item lists that starts at null, a value distinct from an empty
 * list.
 */
package com.privovio.superdaytraderk.view.main.customgroup.realtime.normal

import com.privovio.superdaytraderk.view.main.customgroup.realtime.shared.CustomGroupRealtimeItem

import kotlinx.coroutines.flow.MutableStateFlow

fun createState(): MutableStateFlow<List<CustomGroupRealtimeItem>?> {
    return MutableStateFlow(null)
}
