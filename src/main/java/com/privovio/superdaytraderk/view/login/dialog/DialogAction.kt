/*
 * Result of a suspending dialog; None means no button was pressed.
 */
package com.privovio.superdaytraderk.view.login.dialog

enum class DialogAction {
    None,
    Positive,
    Negative,
    Neutral
}
