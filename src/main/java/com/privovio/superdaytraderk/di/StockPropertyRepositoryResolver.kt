/*
 * Has the shape StockPropertyRepositoryDefinition expects for its definition, letting a scoped
 * registration obtain the repository from domainScope.
 */
package com.privovio.superdaytraderk.di

import com.privovio.publicfeature.stockproperty.repository.StockPropertyRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

/** StockPropertyRepository 解析程序 */
class StockPropertyRepositoryResolver(
    private val qualifier: Qualifier?
) : (Scope, ParametersHolder) -> StockPropertyRepository {

    /**
     * The scope and parameters passed in go unused. The result is domainScope's instance for the
     * stored qualifier.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): StockPropertyRepository =
        domainScope.get(qualifier = qualifier)
}
