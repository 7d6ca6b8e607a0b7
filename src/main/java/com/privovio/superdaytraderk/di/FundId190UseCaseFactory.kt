/*
 * Builds a FundId190UseCase for Koin from one dependency that the current scope resolves by type.
 */
package com.privovio.superdaytraderk.di

import com.privovio.superdaytraderk.repositoryusecase.fundid.id190.FundId190UseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val FundId190UseCaseFactory: Scope.(ParametersHolder) -> FundId190UseCase =
    {
        FundId190UseCase(get())
    }
