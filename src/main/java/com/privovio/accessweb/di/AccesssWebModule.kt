/*
 * Registers a Koin factory, so every injection gets a new WebAccessTokenRepositoryImpl.
 */
package com.privovio.accessweb.di

import com.privovio.accessweb.model.WebAccessTokenRepository
import com.privovio.accessweb.model.WebAccessTokenRepositoryImpl
import com.privovio.backend2.base.di.BACKEND2_SETTING
import org.koin.dsl.module

internal val accessWebViewModule = module {
    factory<WebAccessTokenRepository> {
        // The Setting is looked up under the BACKEND2_SETTING qualifier, and CommonWeb by type
        // alone.
        WebAccessTokenRepositoryImpl(
            setting = get(BACKEND2_SETTING),
            commonWeb = get()
        )
    }
}
