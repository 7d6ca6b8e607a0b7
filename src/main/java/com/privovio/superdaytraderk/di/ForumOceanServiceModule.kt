/*
 * Registers lazily created Koin singletons that depend on each other in a chain. The forum
 * Retrofit is derived from the shared backend Retrofit but gets its own base URL and OkHttp
 * client. The ForumOceanService proxy is created from that Retrofit, and ForumOceanWebImpl wraps
 * it with the shared Setting and Gson. Building the client adds an interceptor that looks up the
 * backend Setting and Gson in the root scope, so both must be registered before the forum Retrofit
 * is first resolved.
 */
package com.privovio.superdaytraderk.di

import com.privovio.backend2.base.di.BACKEND2_GSON
import com.privovio.backend2.base.di.BACKEND2_RETROFIT
import com.privovio.backend2.base.di.BACKEND2_SETTING
import com.privovio.backend2.base.model.log.ApiLog
import com.privovio.backend2.base.model.setting.Setting
import com.privovio.backend2.forumocean.service.ForumOceanService
import com.privovio.backend2.forumocean.service.ForumOceanWeb
import com.privovio.backend2.forumocean.service.ForumOceanWebImpl
import com.google.gson.Gson
import okhttp3.ConnectionSpec
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.koin.java.KoinJavaComponent.getKoin
import retrofit2.Retrofit
import java.util.concurrent.TimeUnit

private const val FORUM_SERVER_NAME = ""
private const val FORUM_URL = "https://forumservice.example"
private const val FORUM_DEBUG_SERVER_NAME = "ForumOcean"
private const val FORUM_DEBUG_URL = "https://outpost.example/"
/**
 * Qualifier that keeps the forum Retrofit apart from the backend Retrofit, which is also
 * registered as a Retrofit.
 */
internal val FORUM_RETROFIT = named("forum_retrofit")

/**
 * 論壇讀取相關功能的模組，在初始化時並不會主動產生實體，需使用 get() 函式，才會建立實體。
 */
val forumOceanServiceModule = module(createdAtStart = false) {
    /**
     * 取得論壇 retrofit
     */
    single<Retrofit>(FORUM_RETROFIT) {
        // newBuilder keeps the backend Retrofit's existing setup, such as converter factories;
        // only the base URL and client are replaced below.
        val backend2Retrofit = get<Retrofit>(BACKEND2_RETROFIT)
        // When debugServerUrl() returns null, FORUM_URL is used as the base URL.
        backend2Retrofit.newBuilder()
            .baseUrl(debugServerUrl() ?: FORUM_URL)
            .client(createForumOkHttpClient())
            .build()
    }

    /**
     * 取得論壇 service
     */
    single<ForumOceanService> {
        val retrofit = get<Retrofit>(FORUM_RETROFIT)
        retrofit.create(ForumOceanService::class.java)
    }

    /**
     * 取得論壇 web 模組
     */
    single<ForumOceanWeb> {
        val service: ForumOceanService = get()
        val setting: Setting = get<Setting>(BACKEND2_SETTING)
        val gson: Gson = get<Gson>(BACKEND2_GSON)
        ForumOceanWebImpl(
            forumOceanService = service,
            setting = setting,
            gson = gson,
            serverEnvironmentCategory = FORUM_SERVER_NAME
        )
    }
}

/**
 * log interceptor 的掛載點，目前不加入任何 interceptor
 */
fun OkHttpClient.Builder.addLogInterceptor() = apply {
}

/**
 * 產生 論壇 的 okHttpClient 實體
 */
internal fun createForumOkHttpClient() = OkHttpClient.Builder()
    .connectionSpecs(
        listOf(
            ConnectionSpec.COMPATIBLE_TLS,
            ConnectionSpec.CLEARTEXT,
        )
    )
    .addForumUrlInterceptor()
    .addLogInterceptor()
    .connectTimeout(30, TimeUnit.SECONDS)
    .callTimeout(30, TimeUnit.SECONDS)
    .readTimeout(30, TimeUnit.SECONDS)
    .writeTimeout(30, TimeUnit.SECONDS)
    .build()

@OptIn(KoinInternalApi::class)
private fun OkHttpClient.Builder.addForumUrlInterceptor(): OkHttpClient.Builder {
    // The lookup runs once, when the client is built, and the interceptor captures the results;
    // later requests do not query Koin again.
    val rootScope = getKoin().scopeRegistry.rootScope
    val backend2Setting = rootScope.get<Setting>(BACKEND2_SETTING)
    val backend2Gson = rootScope.get<Gson>(BACKEND2_GSON)
     return addInterceptor(
        object : Interceptor {
            override fun intercept(chain: Interceptor.Chain): Response {
                val request = chain.request()
                // The Setting fields are read again for each request, so the header carries their
                // values at call time.
                val apiLog = ApiLog.create(
                    appId = backend2Setting.appId,
                    platform = backend2Setting.platform.code,
                    appVersion = backend2Setting.appVersion,
                    manufacturer = backend2Setting.manufacturer,
                    model = backend2Setting.model,
                    osVersion = backend2Setting.osVersion
                )
                val json = backend2Gson.toJson(apiLog)
                // addHeader appends rather than replaces, so a request that already has this
                // header is sent with both values.
                val newRequest =
                    request.newBuilder().addHeader("cmoneyapi-trace-context", json).build()
                return chain.proceed(newRequest)
            }
        }
    )
}
