/*
 * Builds the announcement view model from caller parameters and the injected chat room web
 * service.
 */
package com.privovio.chat.di

import com.privovio.backend2.chat.service.api.variable.Role
import com.privovio.chat.view.announcement.ChatAnnouncementViewModel
import com.privovio.chat.view.announcement.usecase.ChatAnnouncementUseCase

/**
 * Parameters are read by position, so callers must pass the Long room id first and the Role
 * second.
 */
internal val ChatAnnouncementViewModelDefinition: Definition<ChatAnnouncementViewModel> = { (chatRoomId: Long, myRole: Role) ->
    ChatAnnouncementViewModel(
        chatRoomId = chatRoomId,
        myRole = myRole,
        announcementUseCase = ChatAnnouncementUseCase(
            iChatRoomWeb = get(),
        ),
    )
}
