/*
 * Wraps onCancelSaveNameButton in a lambda that forwards each call.
 */
package com.privovio.superdaytraderk.view.other.user

fun EditNickNameCancelAction(
    onCancelSaveNameButton: () -> Unit
): () -> Unit {
    return { onCancelSaveNameButton() }
}
