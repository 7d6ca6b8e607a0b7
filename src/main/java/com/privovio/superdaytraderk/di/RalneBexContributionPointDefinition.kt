/*
 * Registers RalneBexContributionPointUseCase under domainScoped and passes it the repository bound
 * to ralneBexContributionPointQualifier, given to get() as a positional argument.
 */
package com.privovio.superdaytraderk.di

import com.privovio.publicfeature.additionalinformation.chipkcontributionpoint.RalneBexContributionPointUseCase
import org.koin.core.module.Module

internal val RalneBexContributionPointDefinition: Module.() -> Unit =
    { domainScoped<RalneBexContributionPointUseCase> {
        RalneBexContributionPointUseCase(
            repository = get(ralneBexContributionPointQualifier)
        )
    } }
