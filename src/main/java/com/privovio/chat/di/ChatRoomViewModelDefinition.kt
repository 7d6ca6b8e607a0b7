/*
 * Builds the chat room view model, first assembling its chat room model from the room id, the
 * caller's user update info and injected socket, HTTP, storage and parser dependencies.
 */
package com.privovio.chat.di

import com.privovio.chat.model.ChatRoomModel
import com.privovio.chat.model.variable.UserUpdateInfo
import com.privovio.chat.viewmodel.ChatRoomViewModel
import org.koin.android.ext.koin.androidContext

/**
 * Parameters are read by position: room id, then UserUpdateInfo. The room id goes to both the view
 * model and the model's Param, while Gson and the HTTP client are fetched by their qualifiers.
 */
internal val ChatRoomViewModelDefinition: Definition<ChatRoomViewModel> = { (chatRoomId: Long, userUpdateInfo: UserUpdateInfo) ->
    ChatRoomViewModel(
        sharedPref = get(),
        chatRoomId = chatRoomId,
        model = createChatRoomModel(
            param = ChatRoomModel.Param(
                gson = get(qualifier = CHAT_GSON_NAMED),
                chatRoomId = chatRoomId,
                iWebSocket = get(),
                okHttpClient = get(qualifier = CHAT_REAL_TIME_CLIENT),
                userUpdateInfo = userUpdateInfo,
                sharedPref = get(),
                database = get(),
            ),
            iChatRoomWeb = get(),
            iChatRoomWebSocket = get(),
            showMessageParser = get(),
            context = androidContext(),
            sharedPreferences = get(),
        ),
        stickerModel = get(),
        whiteListInspectorChainUseCase = get()
    )
}
