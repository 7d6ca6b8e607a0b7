/*
 * Builds a new StockNameMappingUseCaseImpl on each call, resolving its AllStockListRepository from
 * the scope Koin passes in rather than from domainScope. The parameters holder is unused, and the
 * object itself holds no state.
 */
package com.privovio.superdaytraderk.di

import com.privovio.superdaytraderk.repositoryusecase.dtnostocks.AllStockListRepository
import com.privovio.superdaytraderk.repositoryusecase.stocknamemap.StockNameMappingUseCase
import com.privovio.superdaytraderk.repositoryusecase.stocknamemap.StockNameMappingUseCaseImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object StockNameMappingUseCaseFactory :
    Function2<Scope, ParametersHolder, StockNameMappingUseCase> {

    override fun invoke(scope: Scope,
                        parametersHolder: ParametersHolder):
                    StockNameMappingUseCase = StockNameMappingUseCaseImpl(
        scope.get<AllStockListRepository>()
    )
}
