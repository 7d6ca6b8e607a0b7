/*
 * Builds a HistoryDayKRepository for Koin, resolving its three constructor arguments from the
 * scope by the types the constructor expects.
 */
package com.privovio.superdaytraderk.di

import com.privovio.superdaytraderk.repositoryusecase.k.day.history.HistoryDayKRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val HistoryDayKRepositoryFactory: Scope.(
    ParametersHolder
) -> HistoryDayKRepository = {
    HistoryDayKRepository(get(),
        get(),get())
}
