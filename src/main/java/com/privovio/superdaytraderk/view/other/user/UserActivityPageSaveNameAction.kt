/*
 * Returns a lambda that passes its String argument unchanged to onSaveNameButton.
 */
package com.privovio.superdaytraderk.view.other.user

fun UserActivityPageSaveNameAction (
    onSaveNameButton: (String) -> Unit
): (String) -> Unit {
    return { onSaveNameButton(it) }
}
