package com.privovio.superdaytraderk.di

import com.privovio.superdaytraderk.repositoryusecase.additionalinformation.stockmultisignal.StockMultiSignalUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

/**
 * Return [StockMultiSignalUseCase] from DomainScope
 */
class StockMultiSignalUseCaseGetter(val qualifier: Qualifier?) :
    (Scope, ParametersHolder) -> StockMultiSignalUseCase {
    /**
     * The requesting scope and parameters are unused; resolution always goes through
     * domainScope with this qualifier.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): StockMultiSignalUseCase {
        return domainScope.get(qualifier = qualifier)
    }
}
