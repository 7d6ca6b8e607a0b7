/*
 * Exposes one ChatRoomDatabase via its getInstance, using the Android context Koin was started
 * with.
 */
package com.privovio.chat.di

import com.privovio.chat.model.localdb.ChatRoomDatabase
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

val chatDatabaseModule = module {
    single {
        ChatRoomDatabase.getInstance(androidContext())
    }
}
