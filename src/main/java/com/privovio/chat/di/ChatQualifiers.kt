package com.privovio.chat.di

import org.koin.core.qualifier.named

/** 聊天室自己的 Gson（不用 App 的） */
val CHAT_GSON_NAMED = named("chat_gson")

/** 聊天室 WebSocket 用的 OkHttpClient */
val CHAT_REAL_TIME_CLIENT = named("chat_real_time_client")

/** 取 WebSocket 網址的端點（App 提供） */
val TOKEN_FETCH_ENDPOINT_NAMED = named("chat_token_fetch_endpoint")

/** 在取網址的請求加上授權（App 提供） */
val REQUEST_PERMISSION_SETTER_NAMED = named("chat_request_permission_setter")

/** 端點的回應是否為 JSON（App 提供） */
val NEED_PARSE_RESPONSE = named("chat_need_parse_response")
