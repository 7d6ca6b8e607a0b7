/*
 * Provides the Room CommunityDatabase as a Koin singleton, built once from the injected Context.
 */
package com.privovio.community.di

import android.content.Context
import androidx.room.Room
import com.privovio.community.source.local.db.CommunityDatabase
import org.koin.core.module.Module
import org.koin.dsl.module

val communityDatabaseModule: Module = module {
    single {
        createCommunityDatabase(get())
    }
}

private fun createCommunityDatabase(context: Context): CommunityDatabase {
    // Room runs migration1To2 for that version step, and any version change without a migration
    // recreates the database and discards stored data.
    return Room.databaseBuilder(context, CommunityDatabase::class.java, "community_db")
        .fallbackToDestructiveMigration()
        .addCallback(CommunityDatabase.OpenCallback(context.applicationContext, "forumposts", "update_time"))
        .addMigrations(CommunityDatabase.migration1To2)
        .build()
}
