/*
 * Matches the lambda type that StockPropertyUseCaseDefinition stores, so a scoped registration can
 * hand out the use case held by domainScope.
 */
package com.privovio.superdaytraderk.di

import com.privovio.publicfeature.stockproperty.usecase.StockPropertyUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

/** StockPropertyUseCase 解析程序 */
class StockPropertyUseCaseResolver(
    private val qualifier: Qualifier?
) : (Scope, ParametersHolder) -> StockPropertyUseCase {

    /**
     * The incoming scope and parameters are not forwarded. The lookup happens in domainScope under
     * the stored qualifier.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): StockPropertyUseCase =
        domainScope.get(qualifier = qualifier)
}
