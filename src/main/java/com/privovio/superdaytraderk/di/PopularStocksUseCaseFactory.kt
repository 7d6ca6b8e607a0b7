/*
 * Creates PopularStocksUseCaseImpl from the popular stocks repository and the stock property use
 * case, and returns it under the PopularStocksUseCase interface.
 */
package com.privovio.superdaytraderk.di

import com.privovio.publicfeature.stockproperty.usecase.StockPropertyUseCase
import com.privovio.superdaytraderk.repositoryusecase.popularstocks.PopularStocksRepository
import com.privovio.superdaytraderk.repositoryusecase.popularstocks.PopularStocksUseCase
import com.privovio.superdaytraderk.repositoryusecase.popularstocks.PopularStocksUseCaseImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object PopularStocksUseCaseFactory : (Scope, ParametersHolder) -> PopularStocksUseCase {
    /**
     * The repository is fetched by interface type, which PopularStocksRepositoryFactory can
     * satisfy. A missing definition makes scope.get throw before construction.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): PopularStocksUseCase {
        return PopularStocksUseCaseImpl(
            scope.get<PopularStocksRepository>(),
            scope.get<StockPropertyUseCase>()
        )
    }
}
