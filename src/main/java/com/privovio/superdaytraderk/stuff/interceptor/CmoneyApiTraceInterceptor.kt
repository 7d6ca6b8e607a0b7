/*
 * Builds an ApiLog from the current Setting values on every call, serialises it with jsonParser
 * and sends a copy of the request carrying that json under HEADER.
 */
package com.privovio.superdaytraderk.stuff.interceptor

import com.privovio.backend2.base.model.log.ApiLog
import com.privovio.backend2.base.model.setting.Setting
import com.privovio.superdaytraderk.stuff.JsonParser
import okhttp3.Interceptor
import okhttp3.Response

/**
 * 每個 request 加上 API 追蹤標頭 [HEADER]：App 與裝置資訊的 json (見 [ApiLog])。
 * The values are read from [setting] on every request.
 */
class CmoneyApiTraceInterceptor(
    private val setting: Setting,
    private val jsonParser: JsonParser
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val apiLog = ApiLog.create(
            appId = setting.appId,
            platform = setting.platform.code,
            appVersion = setting.appVersion,
            manufacturer = setting.manufacturer,
            model = setting.model,
            osVersion = setting.osVersion
        )
        // header() replaces any value already set under HEADER rather than adding a second one.
        val request = chain.request().newBuilder()
            .header(HEADER, jsonParser.toJson(apiLog))
            .build()
        // The copy is sent on and the incoming request itself is left unchanged.
        return chain.proceed(request)
    }

    companion object {
        const val HEADER = "cmoneyapi-trace-context"
    }
}
