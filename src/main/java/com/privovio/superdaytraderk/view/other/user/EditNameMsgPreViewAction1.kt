/*
 * A callback object that takes no arguments and does nothing when invoked.
 */
package com.privovio.superdaytraderk.view.other.user

/**
 * 預覽用空回呼
 */
private object EditNameMsgPreViewAction1: () -> Unit {
    override fun invoke() {

    }
}
