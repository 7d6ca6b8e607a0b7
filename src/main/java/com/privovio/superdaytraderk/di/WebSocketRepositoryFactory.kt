/*
 * Builds AdditionalInformationRepositoryImpl instances for different kinds of market data by
 * stacking data sources in one of four shapes. The shapes are a real-time layer over the web
 * source, a memory layer over a persistent layer over the web source, the web source alone, and a
 * persistent layer with a database over the US commodity web source. Each factory call constructs
 * new data source objects, and only the arguments passed in are shared between results. The
 * caller's webSocketDataSource goes to the repository and, in the real-time and memory shapes,
 * also to the inner data source, so both hold the same instance. The two use-case factories take a
 * repository that has already been created by one of the repository factories.
 */
package com.privovio.superdaytraderk.di

import android.content.Context
import com.privovio.backend2.additioninformationrevisit.service.AdditionalInformationRevisitWeb
import com.privovio.ralnebex.usecase.product.usecase.getproduct.GetProductUseCase
import com.privovio.core.DefaultDispatcherProvider
import com.privovio.core.DispatcherProvider
import com.privovio.data_additionalinformation.datasource.AdditionalInformationAllGetter
import com.privovio.data_additionalinformation.datasource.AdditionalInformationAllGetterImpl
import com.privovio.data_additionalinformation.datasource.AdditionalInformationDataSource
import com.privovio.data_additionalinformation.datasource.AdditionalInformationMemoryDataSourceImpl
import com.privovio.data_additionalinformation.datasource.AdditionalInformationMultipleGetter
import com.privovio.data_additionalinformation.datasource.AdditionalInformationMultipleGetterImpl
import com.privovio.data_additionalinformation.datasource.AdditionalInformationOtherQueryGetter
import com.privovio.data_additionalinformation.datasource.AdditionalInformationOtherQueryGetterImpl
import com.privovio.data_additionalinformation.datasource.AdditionalInformationPersistentDataSourceImpl
import com.privovio.data_additionalinformation.datasource.AdditionalInformationPreviousAllGetter
import com.privovio.data_additionalinformation.datasource.AdditionalInformationPreviousMultipleGetter
import com.privovio.data_additionalinformation.datasource.AdditionalInformationPreviousOtherQueryGetter
import com.privovio.data_additionalinformation.datasource.AdditionalInformationPreviousTargetGetter
import com.privovio.data_additionalinformation.datasource.AdditionalInformationSignalGetter
import com.privovio.data_additionalinformation.datasource.AdditionalInformationSignalGetterImpl
import com.privovio.data_additionalinformation.datasource.AdditionalInformationTargetFinder
import com.privovio.data_additionalinformation.datasource.AdditionalInformationTargetGetter
import com.privovio.data_additionalinformation.datasource.AdditionalInformationTargetWithUpdateGetterImpl
import com.privovio.data_additionalinformation.datasource.AdditionalInformationTimeEventDataSource
import com.privovio.data_additionalinformation.datasource.AdditionalInformationWebDataSourceImpl
import com.privovio.data_additionalinformation.datasource.AdditionalInformationWebSocketDataSource
import com.privovio.data_additionalinformation.model.AdditionalInformationConfigHelper
import com.privovio.data_additionalinformation.model.storage.room.CacheDatabase
import com.privovio.data_additionalinformation.model.timeevent.TimeEventProvider
import com.privovio.data_additionalinformation.repository.AdditionalInformationRepositoryImpl
import com.privovio.domain_additionalinformation.data.InformationKey
import com.privovio.domain_additionalinformation.repository.AdditionalInformationRepository
import com.privovio.publicfeature.additionalinformation.common.expired.DataSourceExpiredEventManageUseCase
import com.privovio.publicfeature.additionalinformation.common.expired.OnTypeInvalidListener

/**
 * The object holds no fields, so its methods keep no state between calls, and the repository
 * factories can be called in any order.
 */
object WebSocketRepositoryFactory {

    /**
     * Real-time shape. AdditionalInformationRealTimeDataSourceImpl serves the all, multiple and
     * other-query getters from the web source through the dispatcher. Its target and signal
     * getters also receive the web socket source. Previous-data getters and the target finder are
     * delegated straight to the web source.
     */
    fun createStockCalculationRepository(
        webSocketDataSource: AdditionalInformationWebSocketDataSource,
        configHelper: AdditionalInformationConfigHelper,
        additionalInformationRevisitWeb: AdditionalInformationRevisitWeb,
        timeEventDataSource: AdditionalInformationTimeEventDataSource,
    ): AdditionalInformationRepository {
        // No dispatcherProvider is passed, so the real-time layer and every getter it delegates to
        // fall back to DefaultDispatcherProvider. The web data source gets configHelper as its
        // first positional argument.
        return AdditionalInformationRepositoryImpl(
            webSocketDataSource = webSocketDataSource,
            dataSource = AdditionalInformationRealTimeDataSourceImpl(
                configHelper = configHelper,
                webSocketDataSource = webSocketDataSource,
                otherSource = AdditionalInformationWebDataSourceImpl(
                    configHelper,
                    additionalInformationRevisitWeb = additionalInformationRevisitWeb
                )
            ),
            timeEventDataSource = timeEventDataSource
        )
    }

    /**
     * Commodity shape with three layers. The memory layer receives the web socket source but no
     * config helper. The persistent layer receives the Android Context and the time event
     * provider. The web source sits innermost.
     */
    fun createStockCommodityRepository(
        webSocketDataSource: AdditionalInformationWebSocketDataSource,
        configHelper: AdditionalInformationConfigHelper,
        additionalInformationRevisitWeb: AdditionalInformationRevisitWeb,
        context: Context,
        timeEventProvider: TimeEventProvider,
        timeEventDataSource: AdditionalInformationTimeEventDataSource,
    ): AdditionalInformationRepository {
        // Each layer is handed the next one as otherSource, so the repository talks directly only
        // to the memory layer. Reordering the nesting changes which layer answers first and which
        // ones see the web socket source. The same configHelper instance reaches both the
        // persistent and the web layers.
        return AdditionalInformationRepositoryImpl(
            webSocketDataSource = webSocketDataSource,
            dataSource = AdditionalInformationMemoryDataSourceImpl(
                webSocketDataSource = webSocketDataSource,
                otherSource = AdditionalInformationPersistentDataSourceImpl(
                    configHelper = configHelper,
                    context = context,
                    timeEventProvider = timeEventProvider,
                    otherSource = AdditionalInformationWebDataSourceImpl(
                        configHelper,
                        additionalInformationRevisitWeb = additionalInformationRevisitWeb
                    )
                )
            ),
            timeEventDataSource = timeEventDataSource
        )
    }

    /**
     * Wired exactly like createStockCalculationRepository. A separate call still yields separate
     * real-time and web data source objects, so the two repositories share nothing beyond the
     * arguments supplied.
     */
    fun createStockEntrustRepository(
        webSocketDataSource: AdditionalInformationWebSocketDataSource,
        configHelper: AdditionalInformationConfigHelper,
        additionalInformationRevisitWeb: AdditionalInformationRevisitWeb,
        timeEventDataSource: AdditionalInformationTimeEventDataSource,
    ): AdditionalInformationRepository {
        return AdditionalInformationRepositoryImpl(
            webSocketDataSource = webSocketDataSource,
            dataSource = AdditionalInformationRealTimeDataSourceImpl(
                configHelper = configHelper,
                webSocketDataSource = webSocketDataSource,
                otherSource = AdditionalInformationWebDataSourceImpl(
                    configHelper,
                    additionalInformationRevisitWeb = additionalInformationRevisitWeb
                )
            ),
            timeEventDataSource = timeEventDataSource
        )
    }

    /**
     * Web-only shape with no layer in between. The web socket source reaches only the repository,
     * so any real-time handling happens in the repository, not in the data source.
     */
    fun createStockTickRepository(
        webSocketDataSource: AdditionalInformationWebSocketDataSource,
        configHelper: AdditionalInformationConfigHelper,
        additionalInformationRevisitWeb: AdditionalInformationRevisitWeb,
        timeEventDataSource: AdditionalInformationTimeEventDataSource
    ): AdditionalInformationRepository {
        // The web data source is the repository's direct dataSource. Lookups of previous data and
        // target finding therefore come from this object too.
        return AdditionalInformationRepositoryImpl(
            webSocketDataSource = webSocketDataSource,
            dataSource = AdditionalInformationWebDataSourceImpl(
                configHelper,
                additionalInformationRevisitWeb = additionalInformationRevisitWeb
            ),
            timeEventDataSource = timeEventDataSource
        )
    }

    /**
     * Same web-only wiring as createStockTickRepository, returned as a separate repository with
     * its own web data source instance.
     */
    fun createPriceStatisticsStockTickRepository(
        webSocketDataSource: AdditionalInformationWebSocketDataSource,
        configHelper: AdditionalInformationConfigHelper,
        additionalInformationRevisitWeb: AdditionalInformationRevisitWeb,
        timeEventDataSource: AdditionalInformationTimeEventDataSource
    ): AdditionalInformationRepository {
        return AdditionalInformationRepositoryImpl(
            webSocketDataSource = webSocketDataSource,
            dataSource = AdditionalInformationWebDataSourceImpl(
                configHelper,
                additionalInformationRevisitWeb = additionalInformationRevisitWeb
            ),
            timeEventDataSource = timeEventDataSource
        )
    }

    /**
     * Web-only wiring again. Unlike createStockCommodityRepository, this commodity variant has no
     * memory or persistent layer, so it needs neither a Context nor a time event provider.
     */
    fun createCandlestickChartStockCommodityRepository(
        webSocketDataSource: AdditionalInformationWebSocketDataSource,
        configHelper: AdditionalInformationConfigHelper,
        additionalInformationRevisitWeb: AdditionalInformationRevisitWeb,
        timeEventDataSource: AdditionalInformationTimeEventDataSource,
    ): AdditionalInformationRepository {
        return AdditionalInformationRepositoryImpl(
            webSocketDataSource = webSocketDataSource,
            dataSource = AdditionalInformationWebDataSourceImpl(
                configHelper,
                additionalInformationRevisitWeb = additionalInformationRevisitWeb
            ),
            timeEventDataSource = timeEventDataSource
        )
    }

    /**
     * Web-only wiring identical to createStockTickRepository, kept as its own entry point so the
     * caller can hold a distinct repository.
     */
    fun createTickAveragePriceStockTickRepository(
        webSocketDataSource: AdditionalInformationWebSocketDataSource,
        configHelper: AdditionalInformationConfigHelper,
        additionalInformationRevisitWeb: AdditionalInformationRevisitWeb,
        timeEventDataSource: AdditionalInformationTimeEventDataSource
    ): AdditionalInformationRepository {
        return AdditionalInformationRepositoryImpl(
            webSocketDataSource = webSocketDataSource,
            dataSource = AdditionalInformationWebDataSourceImpl(
                configHelper,
                additionalInformationRevisitWeb = additionalInformationRevisitWeb
            ),
            timeEventDataSource = timeEventDataSource
        )
    }

    /**
     * Web-only wiring identical to createStockTickRepository. The timeEventDataSource parameter
     * goes straight to the repository and not to any data source.
     */
    fun createWholesalerRetailStockTickRepository(
        webSocketDataSource: AdditionalInformationWebSocketDataSource,
        configHelper: AdditionalInformationConfigHelper,
        additionalInformationRevisitWeb: AdditionalInformationRevisitWeb,
        timeEventDataSource: AdditionalInformationTimeEventDataSource
    ): AdditionalInformationRepository {
        return AdditionalInformationRepositoryImpl(
            webSocketDataSource = webSocketDataSource,
            dataSource = AdditionalInformationWebDataSourceImpl(
                configHelper,
                additionalInformationRevisitWeb = additionalInformationRevisitWeb
            ),
            timeEventDataSource = timeEventDataSource
        )
    }

    /**
     * Real-time shape, the same as createStockCalculationRepository. The signal getter inside the
     * real-time layer is one of the two getters given the web socket source.
     */
    fun createISignalRepository(
        webSocketDataSource: AdditionalInformationWebSocketDataSource,
        configHelper: AdditionalInformationConfigHelper,
        additionalInformationRevisitWeb: AdditionalInformationRevisitWeb,
        timeEventDataSource: AdditionalInformationTimeEventDataSource
    ): AdditionalInformationRepository {
        return AdditionalInformationRepositoryImpl(
            webSocketDataSource = webSocketDataSource,
            dataSource = AdditionalInformationRealTimeDataSourceImpl(
                configHelper = configHelper,
                webSocketDataSource = webSocketDataSource,
                otherSource = AdditionalInformationWebDataSourceImpl(
                    configHelper,
                    additionalInformationRevisitWeb = additionalInformationRevisitWeb
                )
            ),
            timeEventDataSource = timeEventDataSource
        )
    }

    /**
     * Real-time shape again, the same as createStockCalculationRepository. A new real-time layer
     * and web source are built per call.
     */
    fun createMarketTickRepository(
        webSocketDataSource: AdditionalInformationWebSocketDataSource,
        configHelper: AdditionalInformationConfigHelper,
        additionalInformationRevisitWeb: AdditionalInformationRevisitWeb,
        timeEventDataSource: AdditionalInformationTimeEventDataSource
    ): AdditionalInformationRepository {
        return AdditionalInformationRepositoryImpl(
            webSocketDataSource = webSocketDataSource,
            dataSource = AdditionalInformationRealTimeDataSourceImpl(
                configHelper = configHelper,
                webSocketDataSource = webSocketDataSource,
                otherSource = AdditionalInformationWebDataSourceImpl(
                    configHelper,
                    additionalInformationRevisitWeb = additionalInformationRevisitWeb
                )
            ),
            timeEventDataSource = timeEventDataSource
        )
    }

    /**
     * US commodity shape with two layers and no memory layer. The persistent layer is given a
     * CacheDatabase instead of a Context, and its inner source is UsaStockCommodityWebDataSource
     * rather than the common web data source. Only this factory takes getProductUseCase, which is
     * passed down to the US web source.
     */
    fun createUsaStockCommodityRepository(
        cacheDatabase: CacheDatabase,
        webSocketDataSource: AdditionalInformationWebSocketDataSource,
        configHelper: AdditionalInformationConfigHelper,
        additionalInformationRevisitWeb: AdditionalInformationRevisitWeb,
        getProductUseCase: GetProductUseCase,
        timeEventProvider: TimeEventProvider,
        timeEventDataSource: AdditionalInformationTimeEventDataSource
    ): AdditionalInformationRepository {
        // The US web source takes a base address string as its first positional argument, followed
        // by the shared configHelper and the revisit web service. The persistent layer and the US
        // web source both receive the same configHelper.
        return AdditionalInformationRepositoryImpl(
            webSocketDataSource = webSocketDataSource,
            dataSource = AdditionalInformationPersistentDataSourceImpl(
                configHelper = configHelper,
                database = cacheDatabase,
                timeEventProvider = timeEventProvider,
                otherSource = UsaStockCommodityWebDataSource(
                    "https://internal.example/",
                    additionalInformationConfigHelper = configHelper,
                    additionalInformationRevisitWeb = additionalInformationRevisitWeb,
                    getProductUseCase = getProductUseCase
                )
            ),
            timeEventDataSource = timeEventDataSource
        )
    }

    /**
     * Wraps the given repository in a DataSourceExpiredEventManageUseCase. The repository must
     * come from one of the factory methods above or another AdditionalInformationRepository.
     */
    fun createDataSourceExpiredEventManageUseCase(
        repository: AdditionalInformationRepository
    ): DataSourceExpiredEventManageUseCase {
        // The listener is an anonymous object created per call, so each use case gets its own
        // instance.
        val onTypeInvalidListener = object : OnTypeInvalidListener {
            // The body is empty, so an invalid key reported to this listener leads to no action in
            // this object. Whatever else happens is up to the use case.
            override fun onTypeInvalid(key: InformationKey) {
            }
        }
        // Both arguments are passed by name. The same repository object is held by the use case,
        // so the caller keeps sharing it with other users.
        return DataSourceExpiredEventManageUseCase(
            repository = repository,
            onTypeInvalidListener = onTypeInvalidListener
        )
    }

    /**
     * Built the same way as createDataSourceExpiredEventManageUseCase, giving a separate use case
     * and listener for the repository passed in, such as one from
     * createUsaStockCommodityRepository.
     */
    fun createUsaDataSourceExpiredEventManageUseCase(
        repository: AdditionalInformationRepository
    ): DataSourceExpiredEventManageUseCase {
        // This is a separate anonymous listener instance, not shared with the one built in
        // createDataSourceExpiredEventManageUseCase.
        val onTypeInvalidListener = object : OnTypeInvalidListener {
            // The body is empty here as well, so invalid keys reported through this listener
            // produce no effect in this object.
            override fun onTypeInvalid(key: InformationKey) {
            }
        }
        // The result pairs the caller's repository with the listener above. Each call returns a
        // new use case instance.
        return DataSourceExpiredEventManageUseCase(
            repository = repository,
            onTypeInvalidListener = onTypeInvalidListener
        )
    }

    // Current data is served through the web socket aware getters; previous data and target lookup go straight to otherSource.
    private class AdditionalInformationRealTimeDataSourceImpl(
        private val configHelper: AdditionalInformationConfigHelper,
        private val webSocketDataSource: AdditionalInformationWebSocketDataSource,
        private val dispatcherProvider: DispatcherProvider = DefaultDispatcherProvider,
        private val otherSource: AdditionalInformationDataSource,
    ) : AdditionalInformationDataSource,
        AdditionalInformationAllGetter by AdditionalInformationAllGetterImpl(
            dispatcherProvider = dispatcherProvider,
            otherSource = otherSource
        ),
        AdditionalInformationTargetGetter by AdditionalInformationTargetWithUpdateGetterImpl(
            configHelper = configHelper,
            webSocketDataSource = webSocketDataSource,
            dispatcherProvider = dispatcherProvider,
            otherSource = otherSource
        ),
        AdditionalInformationMultipleGetter by AdditionalInformationMultipleGetterImpl(
            dispatcherProvider = dispatcherProvider,
            otherSource = otherSource
        ),
        AdditionalInformationOtherQueryGetter by AdditionalInformationOtherQueryGetterImpl(
            dispatcherProvider = dispatcherProvider,
            otherSource = otherSource
        ),
        AdditionalInformationSignalGetter by AdditionalInformationSignalGetterImpl(
            webSocketDataSource = webSocketDataSource,
            dispatcherProvider = dispatcherProvider,
            otherSource = otherSource
        ),
        AdditionalInformationPreviousAllGetter by otherSource,
        AdditionalInformationPreviousTargetGetter by otherSource,
        AdditionalInformationPreviousMultipleGetter by otherSource,
        AdditionalInformationPreviousOtherQueryGetter by otherSource,
        AdditionalInformationTargetFinder by otherSource
}
