package com.privovio.superdaytraderk.view.other.user

import androidx.compose.runtime.MutableState

/**
 * Shows or hides the nickname edit message.
 */
fun setEditNickNameMsgVisible(isVisible: MutableState<Boolean>, visible: Boolean) {
    isVisible.value = visible
}

/**
 * Clear icon of the nickname field: empties the typed nickname.
 */
fun EditNickNameClearAction(valueState: MutableState<String>): () -> Unit = {
    valueState.value = ""
}
