/*
 * Suspends for 3000 ms, then passes isVisible and false to setEditNickNameMsgVisible and runs
 * onDoneWithEditing.
 */
package com.privovio.superdaytraderk.view.other.user

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

suspend fun hideEditNickNameMsg(
    isVisible: MutableState<Boolean>,
    onDoneWithEditing: () -> Unit
) {
    // delay is cancellable, so cancelling the coroutine during the wait skips both later steps.
    delay(3000)
    setEditNickNameMsgVisible(isVisible, false)
    onDoneWithEditing()
}
