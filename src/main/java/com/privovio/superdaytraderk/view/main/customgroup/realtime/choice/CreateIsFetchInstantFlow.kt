/*
 * Creates a Boolean state flow that starts as false.
 */
package com.privovio.superdaytraderk.view.main.customgroup.realtime.choice

import kotlinx.coroutines.flow.MutableStateFlow

private fun createIsFetchInstantFlow(): MutableStateFlow<Boolean> {
    return MutableStateFlow(false)
}
