/*
 * Wraps onChangeImage in a fresh lambda that forwards each call.
 */
package com.privovio.superdaytraderk.view.other.user

fun UserAvatarImageChangeAction(
    onChangeImage: () -> Unit
): () -> Unit {
    return { onChangeImage() }
}
