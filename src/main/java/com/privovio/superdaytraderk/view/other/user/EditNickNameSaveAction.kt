/*
 * Makes a handler that reads valueState.value when it runs, not when it is built, so
 * onSaveNameButton gets the latest text.
 */
package com.privovio.superdaytraderk.view.other.user

import androidx.compose.runtime.MutableState

fun EditNickNameSaveAction(
    onSaveNameButton: (String) -> Unit,
    valueState: MutableState<String>
): () -> Unit {
    return { onSaveNameButton(valueState.value) }
}
