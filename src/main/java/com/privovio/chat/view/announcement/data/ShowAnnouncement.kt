package com.privovio.chat.view.announcement.data

import com.privovio.chat.model.variable.ChatMessage

/**
 * 列表上的一則公告；[isSupervisor] 時可以取消它
 */
data class ShowAnnouncement(
    val message: ChatMessage.ShowMessage,
    val isSupervisor: Boolean
)
