/*
 * A callback object that ignores the nickname it receives and does nothing.
 */
package com.privovio.superdaytraderk.view.other.user

/**
 * 預覽用空回呼
 */
private object EditNameAreaPreViewAction2: (String) -> Unit {
    override fun invoke(nickName: String) {

    }
}
