package com.privovio.superdaytraderk.repositoryusecase.additionalinformation.chancedisplaywall

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.google.gson.Gson
import com.privovio.backend2.base.di.BACKEND2_SETTING
import com.privovio.backend2.base.di.backend2Module
import com.privovio.backend2.base.model.setting.Setting
import com.privovio.backend2.identityprovider.service.IdentityProviderWeb
import com.privovio.data_additionalinformation.model.AdditionalInformationConfigHelper
import com.privovio.data_additionalinformation.model.AdditionalInformationSupport
import com.privovio.publicfeature.cache.CacheSource
import com.privovio.publicfeature.cache.MemoryLruCacheSource
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringSetPreferencesKey
import com.privovio.superdaytraderk.datastore.DayTradeKDataStore
import com.privovio.superdaytraderk.di.*
import com.privovio.superdaytraderk.flurry.FlurryInitializer
import com.privovio.superdaytraderk.internal.AppUser
import com.privovio.superdaytraderk.internal.User
import com.privovio.superdaytraderk.repositoryusecase.additionalinformation.shared.UseCaseStockSignal
import com.privovio.superdaytraderk.repositoryusecase.customgroup.CustomGroupUseCase
import com.privovio.superdaytraderk.service.fundidzip.FundIdZipService
import com.privovio.superdaytraderk.service.trialservice.TrialService
import com.privovio.superdaytraderk.stuff.DayTradeKConfig
import com.privovio.superdaytraderk.stuff.sharedpreferences.AppPreferences
import com.privovio.superdaytraderk.stuff.websocket.WebStockConfigHelper
import com.privovio.superdaytraderk.view.login.DebugSetting
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withTimeout
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.mockwebserver.MockResponse
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.Koin
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import stubserver.StubServer
import stubserver.marketdata.MarketDataServer
import java.io.File

/**
 * The stocks and signal channels a screen subscribes for a custom group (自選股 > 群組), built by
 * StocksSignalsUseCase's Koin definition from the member's groups on the stand-in server and the
 * trade date (fund 190 dates and the TWA00 quote of the market-data stand-in).
 */
@RunWith(RobolectricTestRunner::class)
class StocksSignalsUseCaseTest {

    private lateinit var server: StubServer
    private lateinit var market: MarketDataServer
    private lateinit var koin: Koin

    @Before
    fun start() = runBlocking {
        server = StubServer()
        val url = server.start()
        market = MarketDataServer(startMinute = 30).start()
        // One backend2 domain, as in production: the stand-in server hands the revisit API to the market stand-in.
        server.forwardRevisitTo(market)
        OkHttpClient().newCall(
            Request.Builder().url(url + "firebase/remoteconfig")
                .put("{\"WebSocketDomain\":\"${market.webSocketUrl}\"}".toRequestBody("application/json".toMediaTypeOrNull()))
                .build()
        ).execute().close()
        FirebaseRemoteConfig.getInstance().apply {
            setConfigSettingsAsync(FirebaseRemoteConfigSettings.Builder().setMinimumFetchIntervalInSeconds(0).build()).await()
            fetchAndActivate().await()
        }
        File(DayTradeKConfig.FUND_ID_ZIP_FILE_PATH).apply { deleteRecursively(); mkdirs() }
        val app = RuntimeEnvironment.getApplication()
        FlurryInitializer.run(app)
        val retrofit = Retrofit.Builder().baseUrl(url).addConverterFactory(GsonConverterFactory.create()).build()
        koin = startKoin {
            androidContext(app)
            modules(
                backend2Module { Setting(app, appId = 115, domainUrlProvider = { url }) },
                dataStoreModule,
                remoteConfigModule,
                repositoryModule,
                useCaseModule,
                additionalInformationModule,
                additionalInformationMarketDataModule,
                additionalInformationUseCaseModule,
                // What dayTradeKCoreModule, the domain module and the app's network module give these (not in the build yet).
                module {
                    single { OkHttpClient() }
                    single { Gson() }
                    single<CacheSource> { MemoryLruCacheSource(gson = get()) }
                    single<User> { AppUser(setting = get(BACKEND2_SETTING)) }
                    single { AppPreferences(androidContext()) }
                    single { DebugSetting(androidContext()) }
                    single { CoroutineScope(SupervisorJob() + Dispatchers.Main) }
                    single { retrofit.create(TrialService::class.java) }
                    single { retrofit.create(FundIdZipService::class.java) }
                    single<AdditionalInformationConfigHelper> {
                        AdditionalInformationSupport.helperBuilder(WebStockConfigHelper::class.java).build()
                    }
                    factory(definition = FundId190RepositoryDefinition)
                    factory(definition = TradeDateUseCaseFactory)
                    factory(definition = StockUseCaseFactory)
                    factory(definition = ChanceRepositoryFactory)
                    factory { CustomGroupRepositoryDefinition(this, it) }
                    factory { CustomGroupUseCaseFactory(this, it) }
                    factory(definition = DealCoreRepositoryFactory)
                    factory(definition = DayTradeHotRepositoryFactory)
                    factory(definition = BigAmplitude5RepositoryFactory)
                    factory(definition = Strong5RepositoryFactory)
                    factory(definition = Strong10RepositoryFactory)
                    factory { BigPositiveKRepositoryFactory(this, it) }
                    factory { VolumeBangRepositoryFactory(this, it) }
                    factory { BollingerStrongRepositoryFactory(this, it) }
                    factory { MonthMARepositoryFactory(this, it) }
                    factory { CrossUpMARepositoryFactory(this, it) }
                    factory { LimitUpOnCloseRepositoryFactory(this, it) }
                    factory { LimitUpOnceRepositoryFactory(this, it) }
                    factory { CrossUp5MARepositoryFactory(this, it) }
                    factory { CrossUp20MARepositoryFactory(this, it) }
                    factory { CrossUp60MARepositoryFactory(this, it) }
                    factory { Weak5RepositoryFactory(this, it) }
                    factory(definition = Weak10RepositoryDefinition)
                    factory(definition = BigNegativeKRepositoryDefinition)
                    factory(definition = BollingerWeakRepositoryDefinition)
                    factory(definition = LimitDownOnCloseRepositoryDefinition)
                    factory(definition = LimitDownOnceRepositoryDefinition)
                    factory(definition = CrossDown5MARepositoryDefinition)
                    factory(definition = CrossDown20MARepositoryDefinition)
                    factory(definition = CrossDown60MARepositoryDefinition)
                    factory { WarrantBuyRepositoryDefinition(this, it) }
                    factory { DealerHedgingRepositoryDefinition(this, it) }
                    factory { DayTradeVolumeRepositoryDefinition(this, it) }
                    factory { MainForceBuyRepositoryDefinition(this, it) }
                    factory { MainForceSellRepositoryDefinition(this, it) }
                    factory(definition = TomorrowTradeBrokerRepositoryDefinition)
                    factory(definition = TomorrowTradeRepositoryDefinition)
                    factory { FundId142RepositoryDefinition(this, it) }
                    factory { BuySellProportion142UseCaseDefinition(this, it) }
                    factory { BrokerRepositoryDefinition(this, it) }
                    factory { BrokerUseCaseDefinition(this, it) }
                    factory { TomorrowTradeUseCaseDefinition(this, it) }
                    factory { StocksSignalsUseCaseFactory(this, it) }
                }
            )
        }.koin
        val member = server.accounts.signIn("demo@example.com", "demo1234")!!
        koin.get<IdentityProviderWeb>().signIn("demo@example.com", "demo1234").getOrThrow()
        koin.get<AppPreferences>().memberGuid = member.guid
    }

    @After
    fun stop() {
        closeDomainScope()
        stopKoin()
        market.close()
        server.shutdown()
    }

    @Test
    fun aCustomGroupsStocksComeWithEveryChannelWhenNoSignalIsChosen() = runBlocking {
        // The signal choice lives in a process-wide store that other tests may have written.
        (DayTradeKDataStore::class.java.getDeclaredField("dataStore").apply { isAccessible = true }
            .get(koin.get<DayTradeKDataStore>()) as DataStore<Preferences>)
            .edit { it.remove(stringSetPreferencesKey("customGroupSignalKeys")) }
        val groups = koin.get<CustomGroupUseCase>()
        // The member has no group on the server yet: five are made.
        groups.refreshViaService()
        val group = withTimeout(20_000) { groups().first { it.isNotEmpty() } }.first()
        groups.updateContent(group.id, listOf("2330", "0050"))

        val signals = withTimeout(30_000) {
            koin.get<StocksSignalsUseCase>().getData(StocksSignalsUseCase.Type.CustomGroup(group.id))
                .first { it.stockIds.isNotEmpty() }
        }
        assertEquals(listOf("2330", "0050"), signals.stockIds)
        assertEquals(UseCaseStockSignal.allChannels, signals.channels)
    }
}
