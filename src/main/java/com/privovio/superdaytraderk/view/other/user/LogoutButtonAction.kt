/*
 * Wraps onLogOutButton in a new lambda that forwards each call.
 */
package com.privovio.superdaytraderk.view.other.user

fun LogoutButtonAction(
    onLogOutButton: () -> Unit
): () -> Unit {
    return { onLogOutButton() }
}
