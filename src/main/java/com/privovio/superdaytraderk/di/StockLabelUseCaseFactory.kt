/*
 * Wraps the StockLabelRepository resolved from the Koin scope, which StockLabelRepositoryFactory
 * can provide, in a new StockLabelUseCase.
 */
package com.privovio.superdaytraderk.di

import com.privovio.superdaytraderk.repositoryusecase.stocklabel.StockLabelRepository
import com.privovio.superdaytraderk.repositoryusecase.stocklabel.StockLabelUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object StockLabelUseCaseFactory :
    (Scope, ParametersHolder) -> StockLabelUseCase {
    /**
     * The parameters holder is ignored.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): StockLabelUseCase {
        return StockLabelUseCase(
            scope.get<StockLabelRepository>()
        )
    }
}
