package com.privovio.superdaytraderk.stuff.interceptor

import com.privovio.backend2.base.model.setting.Setting
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Interceptor
import okhttp3.Response

/**
 * 把 request 的網域換成 [Setting.domainUrl] 目前的網域 (scheme、host、port)，路徑不變，
 * so a server change takes effect on the next call. A blank or malformed domain leaves the
 * request as it is.
 */
class ModifyDomainInterceptor(private val setting: Setting) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val domain = setting.domainUrl.toHttpUrlOrNull() ?: return chain.proceed(request)
        val url = request.url.newBuilder()
            .scheme(domain.scheme)
            .host(domain.host)
            .port(domain.port)
            .build()
        return chain.proceed(request.newBuilder().url(url).build())
    }
}
