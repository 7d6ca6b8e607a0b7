/*
 * Wraps a MutableState<String> as a no-argument callback that passes that state and an empty
 * string to UserActivity.setEditUserNickNameValue.
 */
package com.privovio.superdaytraderk.view.other.user

import androidx.compose.runtime.MutableState

/**
 * 清除目前輸入昵稱
 */
private class EditUserNickNameClear(private val value: MutableState<String>): () -> Unit {
    override fun invoke() {
        UserActivity.setEditUserNickNameValue(value, "")
    }
}
