package com.privovio.superdaytraderk.di

import com.privovio.superdaytraderk.repositoryusecase.additionalinformation.shared.SignalWebSocketUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

/**
 * Return [SignalWebSocketUseCase] from DomainScope
 */
class SignalWebSocketUseCaseGetter(val qualifier: Qualifier?) :
    (Scope, ParametersHolder) -> SignalWebSocketUseCase {
    /**
     * Resolution skips the requesting scope and drops the parameters; domainScope supplies the
     * instance under this qualifier.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): SignalWebSocketUseCase {
        return domainScope.get(qualifier = qualifier)
    }
}
