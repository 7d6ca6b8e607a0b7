/*
 * Builds a DayKUseCase for Koin, resolving both constructor arguments from the current scope by
 * type.
 */
package com.privovio.superdaytraderk.di

import com.privovio.superdaytraderk.repositoryusecase.k.day.DayKUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val DayKUseCaseFactory :Scope.(
    ParametersHolder
) -> DayKUseCase = {
    DayKUseCase(get(),get())
}
