/*
 * A callback object that ignores its String argument and does nothing when invoked.
 */
package com.privovio.superdaytraderk.view.other.user

/**
 * 預覽用空回呼
 */
private object AvatarPreViewAction3: (String) -> Unit {
    override fun invoke(it: String) {

    }
}
