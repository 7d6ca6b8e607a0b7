package com.privovio.chat.model.variable

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * 聊天室的一則公告（被設為公告的訊息）
 */
@Parcelize
data class ChatAnnouncement(val message: ChatMessage.ShowMessage) : Parcelable
