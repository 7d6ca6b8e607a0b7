/*
 * Its signature matches what StockStatusUseCaseDefinition takes, so a scoped registration can pull
 * the use case from domainScope.
 */
package com.privovio.superdaytraderk.di

import com.privovio.publicfeature.stocktradestatus.StockStatusUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

/** StockStatusUseCase 解析程序 */
class StockStatusUseCaseResolver(
    private val qualifier: Qualifier?
) : (Scope, ParametersHolder) -> StockStatusUseCase {

    /**
     * This ignores the given scope and parameters and fetches from domainScope using the stored
     * qualifier.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): StockStatusUseCase =
        domainScope.get(qualifier = qualifier)
}
