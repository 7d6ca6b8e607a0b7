package com.privovio.chat.model.variable

/**
 * 進入聊天室時更新給伺服器的暱稱與頭像
 */
data class UserUpdateInfo(
    val userName: String,
    val userImageUrl: String
)
