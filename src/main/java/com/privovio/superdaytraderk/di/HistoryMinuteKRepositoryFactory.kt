/*
 * Builds HistoryMinuteKRepository around the TickDataWeb client resolved from the Koin scope,
 * returning the concrete class as the bound type.
 */
package com.privovio.superdaytraderk.di

import com.privovio.backend2.tickdata.service.TickDataWeb
import com.privovio.superdaytraderk.repositoryusecase.k.minute.history.HistoryMinuteKRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object HistoryMinuteKRepositoryFactory :
    (Scope, ParametersHolder) -> HistoryMinuteKRepository {
    /**
     * The parameters holder is ignored.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): HistoryMinuteKRepository {
        return HistoryMinuteKRepository(
            scope.get<TickDataWeb>()
        )
    }
}
