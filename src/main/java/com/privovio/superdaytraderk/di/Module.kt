/*
 * Builds the app's Koin dependency graph. The named qualifiers tell apart definitions that share a
 * type, dayTradeKCoreModule registers the definitions, and the top-level functions build the
 * objects those definitions return. Network calls flow from AuthorizationRepository and
 * CmoneyApiTraceInterceptor into createOkHttpClient. The download services are derived from a
 * Retrofit instance, and JsonParser wraps the Gson from createGson. A Setting under
 * BACKEND2_SETTING and a Retrofit are resolved with get(), so a module in the same container must
 * provide them before the first lookup that needs them.
 */
package com.privovio.superdaytraderk.di

import android.os.Build
import android.util.Log
import com.privovio.application_crm.CRMManager
import com.privovio.backend2.base.di.BACKEND2_SETTING
import com.privovio.backend2.base.model.setting.Setting
import com.privovio.backend2.base.model.typeadapter.ULongTypeAdapter
import com.privovio.backend2.identityprovider.service.IdentityProviderWeb
import com.privovio.data_additionalinformation.model.AdditionalInformationConfigHelper
import com.privovio.data_additionalinformation.model.AdditionalInformationSupport
import com.privovio.publicfeature.cache.CacheSource
import com.privovio.publicfeature.cache.DiskLruCacheSource
import com.privovio.publicfeature.cache.MemoryLruCacheSource
import com.privovio.superdaytraderk.backendlib.DownloadService
import com.privovio.superdaytraderk.flavor.BuildBehavior
import com.privovio.superdaytraderk.internal.AppUser
import com.privovio.superdaytraderk.internal.User
import com.privovio.superdaytraderk.repositoryusecase.authorization.AuthorizationRepository
import com.privovio.superdaytraderk.repositoryusecase.authorization.AuthorizationRepositoryImpl
import com.privovio.superdaytraderk.repositoryusecase.badge.BadgeManager
import com.privovio.superdaytraderk.repositoryusecase.badge.BadgeManagerImpl
import com.privovio.superdaytraderk.repositoryusecase.suggestion.EnvironmentInfo
import com.privovio.superdaytraderk.stuff.GsonParser
import com.privovio.superdaytraderk.stuff.JsonParser
import com.privovio.superdaytraderk.stuff.interceptor.CmoneyApiTraceInterceptor
import com.privovio.superdaytraderk.stuff.interceptor.CmoneyAuthorizationInterceptor
import com.privovio.superdaytraderk.stuff.sharedpreferences.AppPreferences
import com.privovio.superdaytraderk.stuff.websocket.UsaWebSocketConfigHelper
import com.privovio.superdaytraderk.stuff.websocket.WebStockConfigHelper
import com.privovio.superdaytraderk.view.login.DebugSetting
import com.privovio.superdaytraderk.view.observer.DuplicateLoginObserver
import com.privovio.superdaytraderk.view.observer.HitTrialLimitObserver
import com.privovio.superdaytraderk.view.popup.MainPagePopupManager
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import java.io.File
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import okhttp3.ConnectionSpec
import okhttp3.OkHttpClient
import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.dsl.singleOf
import org.koin.core.qualifier.named
import org.koin.dsl.module
import retrofit2.Retrofit

/**
 * 個股盤中即時走勢
 */
val LongPollingStockTick = named("longPollingStockTick")

/**
 * 個股資訊
 */
val WebSocketTargetStockTick = named("webSocketTargetStockTick")

/**
 * 興櫃股票
 */
val EmergingWebSocketStockTick = named("emergingWebSocketStockTick")

/**
 * 美股個股資訊
 */
val UsaWebSocketTargetStockTick = named("usaWebSocketTargetStockTick")

/**
 * 國際指數個股資訊
 */
val InternationalIndexWebSocketTargetStockTick = named("internationalIndexWebSocketTargetStockTick")

/**
 * 國際期貨個股資訊
 */
val InternationalFuturesWebSocketTargetStockTick =
    named("internationalFuturesWebSocketTargetStockTick")

/**
 * 美股設定資訊
 */
val UsaWebSocketConfigHelperQualifier = named("usaWebSocketConfigHelper")

/**
 * Like the qualifiers above, the string passed to named is the key Koin matches on, so a lookup
 * must use this same value to reach a definition registered under it.
 */
val StockEstimateInfo = named("stockEstimateInfo")

/**
 * DayTradeK 的 Koin 模組
 */
val dayTradeKCoreModule = module {

    // One shared preferences instance, injected into AuthorizationRepositoryImpl below.
    single {
        AppPreferences(androidContext())
    }

    single {
        provideDownloadService(get())
    }

    // TimeUnit.SECONDS.toMillis(60) gives 60000 ms, which createOkHttpClient applies to both the
    // connect and read timeouts; the write timeout stays at OkHttp's default.
    single {
        createOkHttpClient(
            timeoutMs = TimeUnit.SECONDS.toMillis(60),
            get<AuthorizationRepository>(),
            get()
        )
    }

    single {
        createGson()
    }

    single {
        createJsonParser(
            gson = get()
        )
    }

    // Any() carries no state, so only the identity of this single shared instance means anything
    // to code that injects it.
    single {
        createChangePayload()
    }

    // Falls back to an in-memory cache when the disk cache cannot be created; see
    // provideCacheSource.
    single {
        provideCacheSource(
            cacheDir = androidContext().cacheDir,
            appVersion = 8,
            gson = get()
        )
    }

    // Registered under the interface type, so consumers must request BadgeManager rather than
    // BadgeManagerImpl.
    single<BadgeManager> {
        BadgeManagerImpl(
            context = androidApplication()
        )
    }

    single {
        DebugSetting(androidContext())
    }

    // The identity provider is looked up through a lambda, so resolution is deferred until the
    // repository calls it, and getOrNull yields null instead of throwing when no
    // IdentityProviderWeb definition exists.
    single<AuthorizationRepository> {
        AuthorizationRepositoryImpl(
            identityProviderWebGetter = {
                getOrNull<IdentityProviderWeb>()
            },
            setting = get<Setting>(qualifier = BACKEND2_SETTING),
            preferences = get<AppPreferences>(),
        )
    }

    single {
        CmoneyApiTraceInterceptor(
            setting = get<Setting>(qualifier = BACKEND2_SETTING),
            jsonParser = get(),
        )
    }

    single<User> {
        createUser(setting = get<Setting>(qualifier = BACKEND2_SETTING))
    }

    single {
        MainPagePopupManager()
    }

    // factory rather than single: each injection gets a new observer, all sharing the one
    // AuthorizationRepository.
    factory {
        DuplicateLoginObserver(
            get<AuthorizationRepository>()
        )
    }

    // singleOf resolves every constructor parameter of HitTrialLimitObserver with get(), so each
    // parameter type needs its own definition.
    singleOf(::HitTrialLimitObserver)

    single {
        createWebSocketConfigHelper()
    }

    // Both config helpers have type AdditionalInformationConfigHelper, so this qualifier keeps the
    // USA helper from sharing a key with the unqualified one above.
    single(UsaWebSocketConfigHelperQualifier) {
        createUsaWebSocketConfigHelper()
    }

    single {
        CRMManager.getInstance()
    }

    // Resolved once, so every consumer shares the same scope and its SupervisorJob.
    single {
        createExternalCoroutineScope()
    }

    single {
        provideDownloadService2(get())
    }

    single {
        provideEnvironmentInfo()
    }
}

internal fun createWebSocketConfigHelper(): AdditionalInformationConfigHelper {
    return AdditionalInformationSupport.helperBuilder(
        WebStockConfigHelper::class.java
    ).build()
}

internal fun createUsaWebSocketConfigHelper(): AdditionalInformationConfigHelper {
    return AdditionalInformationSupport.helperBuilder(
        UsaWebSocketConfigHelper::class.java
    ).build()
}

fun createChangePayload(): Any = Any()

/**
 * The Retrofit copy gets a fresh OkHttpClient, so downloads skip the trace, authorization and
 * flavor interceptors from createOkHttpClient and use OkHttp's default timeouts.
 */
internal fun provideDownloadService(retrofit: Retrofit): DownloadService {
    return retrofit.newBuilder()
        .client(
            OkHttpClient.Builder()
                .build()
        )
        .build()
        .create(DownloadService::class.java)
}

/**
 * Same construction as provideDownloadService, but creates the image browser's DownloadService
 * interface.
 */
internal fun provideDownloadService2(retrofit: Retrofit): com.privovio.imagebrowser.service.DownloadService {
    return retrofit.newBuilder()
        .client(
            OkHttpClient.Builder()
                .build()
        )
        .build()
        .create(com.privovio.imagebrowser.service.DownloadService::class.java)
}

/**
 * serializeNulls writes null fields explicitly, NaN and Infinity are allowed in output, and
 * non-string map keys are serialized as key/value arrays; ULong gets its own adapter.
 */
fun createGson(): Gson {
    return GsonBuilder().serializeNulls()
        .setLenient()
        .serializeSpecialFloatingPointValues()
        .enableComplexMapKeySerialization()
        .registerTypeAdapter(
            ULong::class.java, ULongTypeAdapter()
        )
        .create()
}

internal fun createJsonParser(gson: Gson): JsonParser = GsonParser(gson)

internal fun createOkHttpClient(
    timeoutMs: Long,
    authorizationRepository: AuthorizationRepository,
    cmoneyApiTraceInterceptor: CmoneyApiTraceInterceptor
): OkHttpClient {
    // Application interceptors run in the order they are added: the trace interceptor sees each
    // request first and each response last, wrapping authorization and then the flavor
    // interceptors, while network interceptors run only once a connection is made.
    return OkHttpClient.Builder()
        .apply {
            this.connectionSpecs(listOf(ConnectionSpec.COMPATIBLE_TLS, ConnectionSpec.CLEARTEXT))
        }
        .apply {
            this.addInterceptor(cmoneyApiTraceInterceptor)
        }
        .apply {
            this.addInterceptor(
                CmoneyAuthorizationInterceptor(
                    authorizationRepository
                )
            )
        }
        .apply {
            // Flavor-specific interceptors come from BuildBehavior, so the chain differs between
            // build flavors.
            BuildBehavior.interceptors.forEach {
                this.addInterceptor(it)
            }
        }
        .apply {
            BuildBehavior.networkInterceptors.forEach {
                this.addNetworkInterceptor(it)
            }
        }
        .connectTimeout(timeoutMs, TimeUnit.MILLISECONDS)
        .readTimeout(timeoutMs, TimeUnit.MILLISECONDS)
        .build()
}

internal fun provideCacheSource(
    cacheDir: File,
    appVersion: Int,
    gson: Gson
): CacheSource {
    val diskLruCacheSource = DiskLruCacheSource.create(
        cacheDir = cacheDir,
        appVersion = appVersion,
        gson = gson
    )

    // DiskLruCacheSource.create returns null on failure; in that case the cache lives only in
    // memory and is lost when the process ends.
    return diskLruCacheSource ?: run {
        val memoryLruCacheSource = MemoryLruCacheSource(gson = gson)
        memoryLruCacheSource
    }
}

/**
 * Version fields are literals here, while the Android fields are read from Build when this single
 * is first resolved.
 */
internal fun provideEnvironmentInfo(): EnvironmentInfo {
    return EnvironmentInfo(
        appVersion = "1.4.0",
        appVersionCode = 8,
        androidVersion = Build.VERSION.RELEASE,
        androidVersionCode = Build.VERSION.SDK_INT,
        deviceModel = Build.MODEL,
    )
}

internal fun createUser(setting: Setting): User = AppUser(
    setting = setting
)

/**
 * 持久 CoroutineScope，不會隨著某個畫面被清空，
 * 必須做好 exception handling 。
 */
internal fun createExternalCoroutineScope(): CoroutineScope {
    // Uncaught exceptions are logged so the shared scope keeps running
    val exceptionHandler = CoroutineExceptionHandler { _, throwable ->
        Log.e("ExternalCoroutineScope", "Uncaught exception in external coroutine scope", throwable)
    }
    // With a SupervisorJob, one child failing does not cancel its siblings or the scope, and
    // children run on the main thread unless they switch dispatcher.
    return CoroutineScope(
        SupervisorJob() + Dispatchers.Main + exceptionHandler
    )
}
