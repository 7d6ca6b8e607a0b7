/*
 * Declares a Koin module with four lazily created singletons: one shared FirebaseRemoteConfig
 * instance and three remote config wrappers that are built on first request.
 */
package com.privovio.superdaytraderk.di

import com.privovio.superdaytraderk.firebase.remoteconfig.ad.AdRemoteConfig
import com.privovio.superdaytraderk.firebase.remoteconfig.brokerdtno.TomorrowTradeDtnoRemoteConfig
import com.privovio.superdaytraderk.firebase.remoteconfig.marquee.MarqueeRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.koin.dsl.module

val remoteConfigModule = module {

    single {
        FirebaseRemoteConfig.getInstance()
    }

    single {
        // Here get() resolves the FirebaseRemoteConfig single declared above, so this wrapper
        // shares that same instance.
        TomorrowTradeDtnoRemoteConfig(get())
    }

    single {
        MarqueeRemoteConfig()
    }

    single {
        AdRemoteConfig()
    }
}
