/*
 * Wraps onBack in a fresh no-argument lambda that forwards each call.
 */
package com.privovio.superdaytraderk.view.other.user

fun UserAvatarImageBackAction(
    onBack: () -> Unit
): () -> Unit {
    return { onBack() }
}
