/*
 * Wires chat real-time networking into Koin: the socket factories build a new ChatWebSocket per
 * injection, all on one shared WebSocketUrlWrapper singleton.
 */
package com.privovio.chat.di

import com.privovio.chat.model.web.realtime.BaseChatRoomWebSocket
import com.privovio.chat.model.web.realtime.IChatWebSocket
import okhttp3.OkHttpClient
import org.koin.dsl.module

/**
 * WebSocket 相關的實例定義
 */
internal val chatApiModule = module {
    //websocket
    factory<BaseChatRoomWebSocket> {
        ChatWebSocket(urlWrapper = get())
    }

    single<OkHttpClient>(CHAT_REAL_TIME_CLIENT) {
        okHttpClient()
    }

    // This is a separate factory from the one above, so asking for each socket type gives distinct
    // instances.
    factory<IChatWebSocket> {
        ChatWebSocket(urlWrapper = get())
    }

    single {
        WebSocketUrlWrapper(
            endpoint = get(TOKEN_FETCH_ENDPOINT_NAMED),
            requestPermissionSetter = get(REQUEST_PERMISSION_SETTER_NAMED),
            needParseResponse = get(NEED_PARSE_RESPONSE),
            tokenKey = ""
        )
    }
}
