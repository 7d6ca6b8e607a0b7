/*
 * Declares the Koin module that tells the dependency container how to build each use case, wiring
 * every implementation to the repositories, SDK clients and other use cases it needs. A factory
 * definition builds a new object on every injection, and a single definition builds one object per
 * Koin container and reuses it. Most dependencies come from get() calls, which Koin resolves only
 * when the object is first requested, so the order of declarations here does not matter. Trial,
 * auth and remote-config use cases form a chain of singles, so dependents that declare them share
 * the same objects.
 */
package com.privovio.superdaytraderk.di

import com.privovio.purchase.usecase.BillingUseCase
import com.appsflyer.AppsFlyerLib
import com.privovio.application_user_behavior.AnalyticsAgent
import com.privovio.ralnebex.usecase.product.usecase.getproduct.GetProductUseCase
import com.privovio.ralnebex.usecase.product.usecase.getproduct.GetProductUseCaseImpl
import com.privovio.imagebrowser.usecase.DownloadImageUseCase
import com.privovio.imagebrowser.usecase.DownloadImageUseCaseImpl
import com.privovio.imagebrowser.usecase.GetShareImageFileUseCase
import com.privovio.imagebrowser.usecase.GetShareImageFileUseCaseImpl
import com.privovio.superdaytraderk.repositoryusecase.auth.GetAuthStatusUseCase
import com.privovio.superdaytraderk.repositoryusecase.auth.GetAuthStatusUseCaseImpl
import com.privovio.superdaytraderk.repositoryusecase.auth.RefreshAuthStatusUseCase
import com.privovio.superdaytraderk.repositoryusecase.auth.RefreshAuthStatusUseCaseImpl
import com.privovio.superdaytraderk.repositoryusecase.crm.GetCrmUrlUseCase
import com.privovio.superdaytraderk.repositoryusecase.crm.GetCrmUrlUseCaseImpl
import com.privovio.superdaytraderk.repositoryusecase.forum.emailwithelist.EmailWhitelistRepositoryImpl
import com.privovio.superdaytraderk.repositoryusecase.forum.emailwithelist.EmailWhitelistUseCase
import com.privovio.superdaytraderk.repositoryusecase.forum.emailwithelist.EmailWhitelistUseCaseImpl
import com.privovio.superdaytraderk.repositoryusecase.logout.LogoutUseCase
import com.privovio.superdaytraderk.repositoryusecase.market.GetCommodityMarketUseCase
import com.privovio.superdaytraderk.repositoryusecase.market.GetCommodityMarketUseCaseImpl
import com.privovio.superdaytraderk.repositoryusecase.trial.LockedStockLastIdUseCase
import com.privovio.superdaytraderk.repositoryusecase.trial.TrialAvailableUseCase
import com.privovio.superdaytraderk.repositoryusecase.trial.remoteconfig.RemoteConfigTrialUseCase
import com.privovio.superdaytraderk.repositoryusecase.userprofile.UserProfileUseCase
import com.privovio.superdaytraderk.repositoryusecase.userprofile.UserProfileUseCaseImpl
import com.privovio.superdaytraderk.stuff.appevent.usecase.AppEventUseCase
import com.privovio.superdaytraderk.stuff.appevent.usecase.AppEventUseCaseImpl
import com.privovio.superdaytraderk.stuff.appevent.usecase.LogEventUseCase
import com.privovio.superdaytraderk.stuff.appevent.usecase.TrialEventUseCase
import com.privovio.superdaytraderk.view.stock.k.SameTimeFrameChartSharedUseCase
import com.ralnebex.usecase.remoteconfig.GetRemoteConfigUseCase
import com.ralnebex.usecase.remoteconfig.GetRemoteConfigUseCaseImpl
import com.google.firebase.analytics.FirebaseAnalytics
import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

val useCaseModule = module {
    // The store billing of the purchase screen.
    factory { BillingUseCase() }

    // Single built from the Application rather than an Activity context, so the one instance does
    // not hold on to any screen.
    single<LogoutUseCase> {
        LogoutUseCase(androidApplication())
    }

    factory<GetProductUseCase> {
        GetProductUseCaseImpl(
            productRepository = get(),
        )
    }

    // The repository is built inline, not resolved with get(), so it is owned by this single use
    // case and is not shared with anything else.
    single<EmailWhitelistUseCase>{
        EmailWhitelistUseCaseImpl(
            emailWhitelistRepository = EmailWhitelistRepositoryImpl()
        )
    }

    factory<GetCommodityMarketUseCase> {
        GetCommodityMarketUseCaseImpl(
            stockStatusUseCase = get()
        )
    }

    factory<DownloadImageUseCase> {
        DownloadImageUseCaseImpl(
            context = androidContext(),
            downloadImageRepository = get()
        )
    }

    factory<GetShareImageFileUseCase> {
        GetShareImageFileUseCaseImpl(
            context = androidContext(),
            downloadImageRepository = get()
        )
    }

    // GetAuthStatusUseCase is a factory below, so each new GetCrmUrlUseCase receives its own
    // auth-status instance.
    factory<GetCrmUrlUseCase> {
        GetCrmUrlUseCaseImpl(
            getAuthStatusUseCase = get(),
            crmManager = get(),
        )
    }

    factory<GetAuthStatusUseCase> {
        GetAuthStatusUseCaseImpl(
            repository = get()
        )
    }

    factory<RefreshAuthStatusUseCase> {
        RefreshAuthStatusUseCaseImpl(
            repository = get()
        )
    }

    factory<UserProfileUseCase> {
        UserProfileUseCaseImpl(
            userProfileRepository = get()
        )
    }

    factory<GetRemoteConfigUseCase> {
        GetRemoteConfigUseCaseImpl(
            remoteConfig = get()
        )
    }

    // Single, so the whole app logs through one object. LogEventUseCase and TrialEventUseCase are
    // built inline and are not registered on their own. The Firebase, AppsFlyer and AnalyticsAgent
    // clients come from their static getInstance() calls, not from the container.
    single<AppEventUseCase> {
        AppEventUseCaseImpl(
            LogEventUseCase(
                context = androidContext(),
                firebaseAnalytics = FirebaseAnalytics.getInstance(androidContext()),
                analyticsAgent = AnalyticsAgent.getInstance(),
                appsFlyerLib = AppsFlyerLib.getInstance()
            ),
            trialEventUseCase = TrialEventUseCase(
                appPreferences = get(),
                getAuthStatusUseCase = get(),
                remoteConfigTrialUseCase = get(),
                trialService = get(),
                debugSetting = get(),
                coroutineScope = get(),
                trialAvailableUseCase = get()
            )
        )
    }

    // Single, so TrialEventUseCase and TrialAvailableUseCase both get the same remote-config trial
    // object.
    single<RemoteConfigTrialUseCase> {
        RemoteConfigTrialUseCase(
            getRemoteConfigUseCase = get()
        )
    }

    // Single shared by TrialEventUseCase and LockedStockLastIdUseCase, so both see the same
    // trial-availability object. It needs both the get and refresh auth use cases, which are
    // factories, so it holds its own instances of them.
    single<TrialAvailableUseCase> {
        TrialAvailableUseCase(
            appPreferences = get(),
            remoteConfigTrialUseCase = get(),
            trialService = get(),
            getAuthStatusUseCase = get(),
            debugSetting = get(),
            refreshAuthStatusUseCase = get(),
            dataStore = get()
        )
    }

    single<LockedStockLastIdUseCase> {
        LockedStockLastIdUseCase(
            getIndexCompositeUseCase = get(),
            trialAvailableUseCase = get()
        )
    }

    // Four singles of one type, each under its own qualifier. Every injection with the same
    // qualifier gets the same instance, and different qualifiers get separate instances. For
    // example, two requests with qualifierMin1 share one object, while a request with
    // qualifierMin5 gets another.
    single(qualifier = SameTimeFrameChartSharedUseCase.qualifierLine) {
        SameTimeFrameChartSharedUseCase()
    }

    single(qualifier = SameTimeFrameChartSharedUseCase.qualifierMin1) {
        SameTimeFrameChartSharedUseCase()
    }

    single(qualifier = SameTimeFrameChartSharedUseCase.qualifierMin5) {
        SameTimeFrameChartSharedUseCase()
    }

    single(qualifier = SameTimeFrameChartSharedUseCase.qualifierDay) {
        SameTimeFrameChartSharedUseCase()
    }

}
