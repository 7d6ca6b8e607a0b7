/*
 * Creates a state flow for a nullable item list that starts at null, so it holds a value distinct
 * from an empty list.
 */
package com.privovio.superdaytraderk.view.main.customgroup.realtime.choice

import com.privovio.superdaytraderk.view.main.customgroup.realtime.shared.CustomGroupRealtimeItem
import kotlinx.coroutines.flow.MutableStateFlow

private fun createStateFlow(): MutableStateFlow<List<CustomGroupRealtimeItem>?> {
    return MutableStateFlow(null)
}
