package com.privovio.chat.model.variable

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * 聊天室裡的一位成員
 */
@Parcelize
data class ChatUser(
    val userId: Long,
    val userName: String,
    val userImageUrl: String
) : Parcelable
