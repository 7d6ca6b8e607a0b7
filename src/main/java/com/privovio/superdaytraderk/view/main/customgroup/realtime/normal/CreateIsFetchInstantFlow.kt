/*
 * Builds a Boolean state flow whose initial value is true.
 */
package com.privovio.superdaytraderk.view.main.customgroup.realtime.normal

import kotlinx.coroutines.flow.MutableStateFlow

fun createIsFetchInstantFlow(): MutableStateFlow<Boolean> {
    return MutableStateFlow(true)
}
