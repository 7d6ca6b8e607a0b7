/*
 * Wires backend2 into Koin. The app supplies the Setting. The module adds one Gson carrying the
 * ULong and Date adapters and one Retrofit whose OkHttp client routes through DomainInterceptor.
 * Each Web is a singleton built from that Setting and a Retrofit-created service, so all of them
 * share one token store and one domain source. Koin single definitions are built on first lookup,
 * so nothing here runs until a Web is first requested.
 */
package com.privovio.backend2.base.di

import com.privovio.backend2.additioninformationrevisit.service.AdditionalInformationRevisitService
import com.privovio.backend2.additioninformationrevisit.service.AdditionalInformationRevisitWeb
import com.privovio.backend2.additioninformationrevisit.service.AdditionalInformationRevisitWebImpl
import com.privovio.backend2.base.model.setting.Setting
import com.privovio.backend2.base.model.typeadapter.ULongTypeAdapter
import com.privovio.backend2.base.web.DomainInterceptor
import com.privovio.backend2.billing.service.BillingService
import com.privovio.backend2.billing.service.BillingWeb
import com.privovio.backend2.billing.service.BillingWebImpl
import com.privovio.backend2.cellphone.service.CellphoneService
import com.privovio.backend2.cellphone.service.CellphoneWeb
import com.privovio.backend2.cellphone.service.CellphoneWebImpl
import com.privovio.backend2.common.service.CommonService
import com.privovio.backend2.common.service.CommonWeb
import com.privovio.backend2.common.service.CommonWebImpl
import com.privovio.backend2.customgroup2.service.CustomGroup2Service
import com.privovio.backend2.customgroup2.service.CustomGroup2Web
import com.privovio.backend2.customgroup2.service.CustomGroup2WebImpl
import com.privovio.backend2.identityprovider.service.IdentityProviderService
import com.privovio.backend2.identityprovider.service.IdentityProviderWeb
import com.privovio.backend2.identityprovider.service.IdentityProviderWebImpl
import com.privovio.backend2.media.service.MediaService
import com.privovio.backend2.media.service.MediaWeb
import com.privovio.backend2.media.service.MediaWebImpl
import com.privovio.backend2.mobileocean.service.MobileOceanService
import com.privovio.backend2.mobileocean.service.MobileOceanWeb
import com.privovio.backend2.mobileocean.service.MobileOceanWebImpl
import com.privovio.backend2.ocean.service.OceanService
import com.privovio.backend2.ocean.service.OceanWeb
import com.privovio.backend2.ocean.service.OceanWebImpl
import com.privovio.backend2.profile.service.ProfileService
import com.privovio.backend2.profile.service.ProfileWeb
import com.privovio.backend2.profile.service.ProfileWebImpl
import com.privovio.backend2.realtimeaftermarket.service.RealTimeAfterMarketService
import com.privovio.backend2.realtimeaftermarket.service.RealTimeAfterMarketWeb
import com.privovio.backend2.realtimeaftermarket.service.RealTimeAfterMarketWebImpl
import com.privovio.backend2.tickdata.service.TickDataService
import com.privovio.backend2.tickdata.service.TickDataWeb
import com.privovio.backend2.tickdata.service.TickDataWebImpl
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializer
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializer
import okhttp3.OkHttpClient
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * These qualifiers keep the Setting, Gson and Retrofit apart from any unqualified bindings of the
 * same types; lookups must pass the same qualifier.
 */
val BACKEND2_SETTING = named("backend2_setting")
val BACKEND2_RETROFIT = named("backend2_retrofit")
val BACKEND2_GSON = named("backend2_gson")

/**
 * backend2 的 Koin 模組：[Setting]、Gson、Retrofit 與各 web。
 *
 * [createSetting] 由 App 提供，例如
 * `backend2Module { Setting(androidContext(), appId = 115, domainUrlProvider = { get<AppPreferences>().ralneBexServerTemplate }) }`。
 */
fun backend2Module(createSetting: Scope.() -> Setting): Module = module {
    // createSetting runs once with the Koin Scope as receiver, which is why it can call
    // androidContext() or get() as in the example above.
    single(BACKEND2_SETTING) { createSetting() }
    single(BACKEND2_GSON) { createBackend2Gson() }
    // The Retrofit reads the qualified Setting and Gson, so both must come from this module rather
    // than from an app-wide binding.
    single(BACKEND2_RETROFIT) { createBackend2Retrofit(get(BACKEND2_SETTING), get(BACKEND2_GSON)) }

    // backend2Service infers the service interface from the constructor's parameter type, so each
    // line creates only the service its Web needs.
    single<RealTimeAfterMarketWeb> { RealTimeAfterMarketWebImpl(get(BACKEND2_SETTING), backend2Service()) }
    single<TickDataWeb> { TickDataWebImpl(get(BACKEND2_SETTING), backend2Service()) }
    single<CommonWeb> { CommonWebImpl(get(BACKEND2_SETTING), backend2Service()) }
    single<BillingWeb> { BillingWebImpl(get(BACKEND2_SETTING), backend2Service()) }
    single<IdentityProviderWeb> { IdentityProviderWebImpl(get(BACKEND2_SETTING), backend2Service()) }
    single<CellphoneWeb> { CellphoneWebImpl(get(BACKEND2_SETTING), backend2Service()) }
    single<CustomGroup2Web> { CustomGroup2WebImpl(get(BACKEND2_SETTING), backend2Service()) }
    single<OceanWeb> { OceanWebImpl(get(BACKEND2_SETTING), backend2Service()) }
    single<MobileOceanWeb> { MobileOceanWebImpl(get(BACKEND2_SETTING), backend2Service()) }
    single<ProfileWeb> { ProfileWebImpl(get(BACKEND2_SETTING), backend2Service()) }
    single<MediaWeb> { MediaWebImpl(get(BACKEND2_SETTING), backend2Service()) }
    // The explicit type argument names the service directly. servicePath keeps its default
    // AdditionalInformationRevisitServicePath().
    single<AdditionalInformationRevisitWeb> {
        AdditionalInformationRevisitWebImpl(get(BACKEND2_SETTING), backend2Service<AdditionalInformationRevisitService>())
    }
}

/**
 * Retrofit.create builds a proxy for the interface on each call; because each Web is a single,
 * each service is created once.
 */
private inline fun <reified T> Scope.backend2Service(): T = get<Retrofit>(BACKEND2_RETROFIT).create(T::class.java)

/**
 * Date 以毫秒數傳輸；ULong 以不帶正負號的數字傳輸。
 */
fun createBackend2Gson(): Gson = GsonBuilder()
    .registerTypeAdapter(ULong::class.java, ULongTypeAdapter())
    .registerTypeAdapter(Date::class.java, JsonSerializer<Date> { src, _, _ -> JsonPrimitive(src.time) })
    .registerTypeAdapter(Date::class.java, JsonDeserializer { json, _, _ -> Date(json.asLong) })
    .create()

/**
 * 請求送往 [Setting.domainUrl]（見 [DomainInterceptor]）。
 */
fun createBackend2Retrofit(setting: Setting, gson: Gson): Retrofit {
    // As an application interceptor, DomainInterceptor sees the placeholder URL and swaps in the
    // real domain before any connection is opened. Connect, read and write are each limited to 30
    // seconds.
    val client = OkHttpClient.Builder()
        .addInterceptor(DomainInterceptor(setting))
        .connectTimeout(30, TimeUnit.SECONDS)
        .readTimeout(30, TimeUnit.SECONDS)
        .writeTimeout(30, TimeUnit.SECONDS)
        .build()
    return Retrofit.Builder()
        .baseUrl(DomainInterceptor.PLACEHOLDER_BASE_URL)
        .addConverterFactory(GsonConverterFactory.create(gson))
        .client(client)
        .build()
}
