package com.privovio.superdaytraderk.di

import com.privovio.superdaytraderk.service.fundidzip.FundIdZipService

import org.koin.core.definition.Definition

/**
 * Built through provideRalneBexAdaptorDataService with two Koin-resolved dependencies.
 */
internal val FundIdZipServiceDefinition: Definition<FundIdZipService>
    get() = {
        provideRalneBexAdaptorDataService(get(), get())
    }
