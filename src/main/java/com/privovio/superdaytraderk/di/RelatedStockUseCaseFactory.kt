/*
 * Builds RelatedStockUseCaseImpl for Koin, handing it one repository resolved from the scope.
 */
package com.privovio.superdaytraderk.di

import com.privovio.superdaytraderk.repositoryusecase.relatedstock.RelatedStockUseCase
import com.privovio.superdaytraderk.repositoryusecase.relatedstock.RelatedStockUseCaseImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Factory for create [RelatedStockUseCase].
 */
internal object RelatedStockUseCaseFactory: (Scope, ParametersHolder) -> RelatedStockUseCase {

    override fun invoke(domainScoped: Scope, it: ParametersHolder): RelatedStockUseCase {
        // The repository is not built here. It is resolved by the constructor parameter's type, so
        // it is whatever instance the scope provides for that type.
        return RelatedStockUseCaseImpl(
            repository = domainScoped.get()
        )
    }
}
