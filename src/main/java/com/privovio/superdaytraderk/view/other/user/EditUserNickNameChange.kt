/*
 * Wraps a MutableState<String> as a (String) -> Unit callback that forwards each new nickname,
 * together with that state, to UserActivity.setEditUserNickNameValue.
 */
package com.privovio.superdaytraderk.view.other.user

import androidx.compose.runtime.MutableState

/**
 * 設定目前輸入昵稱
 */
private class EditUserNickNameChange(private val value: MutableState<String>): (String) -> Unit {
    override fun invoke(nickName: String) {
        UserActivity.setEditUserNickNameValue(value, nickName)
    }
}
