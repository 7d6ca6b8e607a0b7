/*
 * Tells Koin to get MobileService from provideMobileService, with one dependency resolved by type.
 */
package com.privovio.superdaytraderk.di

import com.privovio.superdaytraderk.backendlib.mobileservice.MobileService

import org.koin.core.definition.Definition

internal val MobileServiceDefinition: Definition<MobileService>
    get() = {
        provideMobileService(get())
    }
