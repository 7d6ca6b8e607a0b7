/*
 * Provides one lazily created ChatSharedPreferences built from the Android context given to Koin
 * at startup.
 */
package com.privovio.chat.di

import com.privovio.chat.model.sharedPref.ChatSharedPreferences
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

val chatSharedPreferencesModule = module {
    single {
        ChatSharedPreferences(
            context = androidContext()
        )
    }
}
