/*
 * Koin definition for an instant-tick use case backed by long polling. It resolves the
 * after-market web service from the scope, wraps it in the long-polling repository, and wraps that
 * repository in the common use case implementation.
 */
package com.privovio.superdaytraderk.di

import com.privovio.backend2.realtimeaftermarket.service.RealTimeAfterMarketWeb
import com.privovio.publicfeature.instanttick.repository.InstantTickRepositoryLongPollingImpl
import com.privovio.publicfeature.instanttick.usecase.InstantTickUseCase
import com.privovio.publicfeature.instanttick.usecase.InstantTickUseCaseImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object InstantTickUseCaseLongPollingDefinition : Function2<Scope, ParametersHolder, InstantTickUseCase> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): InstantTickUseCase {
        val service = scope.get<RealTimeAfterMarketWeb>()
        val repository = InstantTickRepositoryLongPollingImpl(service)
        return InstantTickUseCaseImpl(repository)
    }
}
