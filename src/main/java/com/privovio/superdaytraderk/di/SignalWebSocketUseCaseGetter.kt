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
     * Resolution skips the requesting scope p1 and drops parameters p2; domainScope supplies the
     * instance under this qualifier.
     */
    override fun invoke(p1: Scope, p2: ParametersHolder): SignalWebSocketUseCase {
        return domainScope.get(qualifier = qualifier)
    }
}
