/*
 * Passes announcement deletion straight to the chat room web client and returns its Result
 * unchanged.
 */
package com.privovio.chat.view.announcement.usecase

import com.privovio.chat.model.web.IChatRoomWeb

class ChatAnnouncementUseCase(private val iChatRoomWeb: IChatRoomWeb) {
    suspend fun deleteAnnouncement(chatRoomId: Long, messageId: Long): Result<Unit> =
        iChatRoomWeb.deleteAnnouncement(chatRoomId, messageId)
}
