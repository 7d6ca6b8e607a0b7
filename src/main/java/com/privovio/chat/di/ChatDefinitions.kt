/*
 * Wires the chat feature into Koin on top of backend2. chatHostModule builds the chat web API from
 * backend2's Setting and Retrofit. It also provides the endpoint, authorization setter and
 * response-format flag used when fetching the WebSocket URL. chatModules lists it alongside the
 * other chat and sticker modules.
 */
package com.privovio.chat.di

import android.content.Context
import com.privovio.backend2.base.di.BACKEND2_RETROFIT
import com.privovio.backend2.base.di.BACKEND2_SETTING
import com.privovio.backend2.base.extension.createAuthorizationBearer
import com.privovio.backend2.base.model.setting.Setting
import com.privovio.chat.model.ChatRoomModel
import com.privovio.chat.model.ShowMessageParser
import com.privovio.chat.model.sharedPref.ChatSharedPreferences
import com.privovio.chat.model.web.ChatRoomService
import com.privovio.chat.model.web.ChatRoomWeb
import com.privovio.chat.model.web.IChatRoomWeb
import com.privovio.chat.model.web.realtime.BaseChatRoomWebSocket
import com.privovio.chat.stickers.di.stickerConfigModule
import com.privovio.chat.stickers.di.stickerViewModelModule
import com.privovio.chat.view.photo.detail.PhotoDetailViewModel
import com.privovio.chat.viewmodel.StickerViewModel
import com.privovio.integration.R
import okhttp3.Request
import org.koin.core.module.Module
import org.koin.dsl.module
import retrofit2.Retrofit

/**
 * Builds a ChatRoomModel, passing the chat SharedPreferences as knownUsers. The unknown-user name
 * is resolved from the app's string resources through the given Context.
 */
internal fun createChatRoomModel(
    param: ChatRoomModel.Param,
    iChatRoomWeb: IChatRoomWeb,
    iChatRoomWebSocket: BaseChatRoomWebSocket,
    showMessageParser: ShowMessageParser,
    context: Context,
    sharedPreferences: ChatSharedPreferences
): ChatRoomModel = ChatRoomModel(
    param = param,
    iChatRoomWeb = iChatRoomWeb,
    iChatRoomWebSocket = iChatRoomWebSocket,
    showMessageParser = showMessageParser,
    knownUsers = sharedPreferences,
    unknownUserName = context.getString(R.string.chat_unknown_user)
)

internal val PhotoDetailViewModelDefinition: Definition<PhotoDetailViewModel> = {
    PhotoDetailViewModel()
}

internal val StickerViewModelDefinition: Definition<StickerViewModel> = {
    StickerViewModel(stickerUseCase = get())
}

/**
 * App 給聊天室的設定：web API 與取 WebSocket 網址的端點都在 backend2 的網域，以 backend2 的登入授權
 */
private val chatHostModule = module {
    single<IChatRoomWeb> {
        // Reuses backend2's Setting and Retrofit, so chat API calls share backend2's base URL and
        // client setup.
        ChatRoomWeb(get(BACKEND2_SETTING), get<Retrofit>(BACKEND2_RETROFIT).create(ChatRoomService::class.java))
    }
    // Registered as a factory, so the string is rebuilt from domainUrl on every lookup.
    factory(TOKEN_FETCH_ENDPOINT_NAMED) { get<Setting>(BACKEND2_SETTING).domainUrl + "Chat/api/WebSocketUrl" }
    single<(Request.Builder) -> Request.Builder>(REQUEST_PERMISSION_SETTER_NAMED) {
        val setting = get<Setting>(BACKEND2_SETTING)
        // setting.accessToken is read each time the setter runs, not when the single is created.
        // Each request therefore gets the header built from the token held at that moment.
        val setter: (Request.Builder) -> Request.Builder = {
            it.header("Authorization", setting.accessToken.createAuthorizationBearer())
        }
        setter
    }
    // false marks the endpoint's response as not JSON.
    single(NEED_PARSE_RESPONSE) { false }
}

/**
 * 聊天室與貼圖的 Koin 模組（需要 backend2 的模組）
 */
val chatModules: List<Module> = listOf(
    chatHostModule,
    chatApiModule,
    chatDatabaseModule,
    chatModelModule,
    chatParserModule,
    chatSharedPreferencesModule,
    module(moduleDeclaration = chatViewModelModule),
    stickerConfigModule,
    stickerViewModelModule
)
