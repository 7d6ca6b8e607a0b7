/*
 * Rewrites each placeholder-host request to the current domain just before it is sent, keeping its
 * path and query.
 */
package com.privovio.backend2.base.web

import com.privovio.backend2.base.model.setting.Setting
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Interceptor
import okhttp3.Response

/**
 * backend2 的 Retrofit 以 [PLACEHOLDER_BASE_URL] 建立；送出前把網址換成 [Setting.domainUrl]
 * （含其路徑前綴），所以伺服器設定改變後，下一次呼叫就送往新的網域。
 * 不是 placeholder 主機的網址（service 以 @Url 給完整網址時）不動。
 */
class DomainInterceptor(private val setting: Setting) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val url = request.url
        if (url.host != PLACEHOLDER_HOST) return chain.proceed(request)
        // The domain is read per request; a string that is not a valid http or https URL makes
        // toHttpUrl throw IllegalArgumentException.
        val domain = setting.domainUrl.toHttpUrl()
        val newUrl = url.newBuilder()
            .scheme(domain.scheme)
            .host(domain.host)
            .port(domain.port)
            .encodedPath(domain.encodedPath.trimEnd('/') + url.encodedPath)
            .build()
        return chain.proceed(request.newBuilder().url(newUrl).build())
    }

    companion object {
        const val PLACEHOLDER_HOST = "backend2.invalid"
        const val PLACEHOLDER_BASE_URL = "http://$PLACEHOLDER_HOST/"
    }
}
