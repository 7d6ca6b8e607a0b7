/*
 * Trace data about the calling app and device, serialized by Gson under the exact names given in
 * @SerializedName.
 */
package com.privovio.backend2.base.model.log

import com.google.gson.annotations.SerializedName

/**
 * 隨每次 API 呼叫送出的追蹤資訊（cmoneyapi-trace-context 標頭的 json）。
 */
data class ApiLog(
    @SerializedName("appId") val appId: Int,
    @SerializedName("platform") val platform: Int,
    @SerializedName("appVersion") val appVersion: String,
    @SerializedName("manufacturer") val manufacturer: String,
    @SerializedName("model") val model: String,
    @SerializedName("osVersion") val osVersion: String,
    @SerializedName("timestamp") val timestamp: Long
) {
    companion object {
        /**
         * timestamp takes the wall-clock milliseconds at the moment create runs, so an instance
         * that is reused keeps the time it was built, not the time of a later call.
         */
        fun create(
            appId: Int,
            platform: Int,
            appVersion: String,
            manufacturer: String,
            model: String,
            osVersion: String
        ): ApiLog = ApiLog(
            appId = appId,
            platform = platform,
            appVersion = appVersion,
            manufacturer = manufacturer,
            model = model,
            osVersion = osVersion,
            timestamp = System.currentTimeMillis()
        )
    }
}
