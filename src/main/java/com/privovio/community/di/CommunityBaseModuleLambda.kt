/*
 * Registers Koin definitions for preferences, users and Gson. The CommunitySharedPreferences
 * single gets the qualified default SharedPreferences through get() when it is first created, so
 * the order of the two declarations does not matter.
 */
package com.privovio.community.di

import android.content.SharedPreferences
import android.preference.PreferenceManager
import com.privovio.community.utils.CommunitySharedPreferences
import com.privovio.community.variable.User
import com.google.gson.Gson
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.dsl.module

// Base definitions: preferences, user and Gson.
private val CommunityBaseModuleLambda: Module.() -> Unit = {
    single<CommunitySharedPreferences>(COMMUNITY_SHARED_PREFERENCES_NAME) {
        CommunitySharedPreferences(get(COMMUNITY_SHARED_PREFERENCES_INSTANCES))
    }
    single<SharedPreferences>(COMMUNITY_SHARED_PREFERENCES_INSTANCES) {
        PreferenceManager.getDefaultSharedPreferences(androidContext())
    }
    factory<User> {
        // A factory builds a new User on every injection, unlike the singles here, which are
        // shared.
        User()
    }
    single<Gson>(COMMUNITY_GSON_NAME) {
        Gson()
    }
}

val communityBaseModule: Module = module(moduleDeclaration = CommunityBaseModuleLambda)
