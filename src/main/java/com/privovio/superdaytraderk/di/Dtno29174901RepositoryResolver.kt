/*
 * Its signature matches the lambda Dtno29174901RepositoryDefinition expects, so a scoped
 * registration can hand creation over to domainScope.
 */
package com.privovio.superdaytraderk.di

import com.privovio.publicfeature.dtno.dtno29174901.Dtno29174901Repository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

/** Dtno29174901Repository 解析程序 */
class Dtno29174901RepositoryResolver(
    private val qualifier: Qualifier?
) : (Scope, ParametersHolder) -> Dtno29174901Repository {

    /**
     * The scope and parameters passed in are unused. Each call returns whatever domainScope
     * resolves for the stored qualifier.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): Dtno29174901Repository =
        domainScope.get(qualifier = qualifier)
}
