/*
 * Registers each data store as a Koin singleton, so every injection point shares one lazily built
 * instance, and constructor arguments are resolved from the container by their parameter types.
 */
package com.privovio.superdaytraderk.di

import com.privovio.superdaytraderk.datastore.DayTradeKDataStore
import com.privovio.superdaytraderk.datastore.chancestrategy.ChanceStrategyDataStore
import com.privovio.superdaytraderk.datastore.customchoice.CustomChoiceDataStore
import com.privovio.superdaytraderk.datastore.customgroup.CustomGroupDataStore
import com.privovio.superdaytraderk.datastore.historysearch.HistorySearchDataStore
import com.privovio.superdaytraderk.datastore.inappreview.InAppReviewDataStore
import com.privovio.superdaytraderk.datastore.k.indicator.KIndicatorDataStore
import com.privovio.superdaytraderk.datastore.k.ma.KMaDataStore
import com.privovio.superdaytraderk.datastore.k.toggle.KToggleDataStore
import org.koin.dsl.module

/**
 * 所有DataStore需要注入的地方
 */
val dataStoreModule = module {
    // The named context argument is resolved by type; if nothing of that type is registered, Koin
    // fails when this store is first requested.
    single<DayTradeKDataStore> { DayTradeKDataStore(context = get()) }
    single<KIndicatorDataStore> { KIndicatorDataStore(get()) }
    single<HistorySearchDataStore> { HistorySearchDataStore(get()) }
    single<ChanceStrategyDataStore> { ChanceStrategyDataStore(get()) }
    single<CustomChoiceDataStore> { CustomChoiceDataStore(get()) }
    // Each get() is typed by the constructor parameter at its position, so both dependencies must
    // be resolvable.
    single<CustomGroupDataStore> { CustomGroupDataStore(get(), get()) }
    single<InAppReviewDataStore> { InAppReviewDataStore(get()) }
    single<KMaDataStore> { KMaDataStore(get()) }
    single<KToggleDataStore> { KToggleDataStore(get()) }
}
