/*
 * Fits the (Scope, ParametersHolder) lambda that OceanArticleRepositoryDefinition takes, so it can
 * be the creation step of that scoped registration.
 */
package com.privovio.superdaytraderk.di

import com.privovio.superdaytraderk.repositoryusecase.oceanarticle.OceanArticleRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

/** OceanArticleRepository 解析程序 */
class OceanArticleRepositoryResolver(
    private val qualifier: Qualifier?
) : (Scope, ParametersHolder) -> OceanArticleRepository {

    /**
     * Resolution ignores the given scope and parameters. It asks domainScope for the repository
     * under the stored qualifier.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): OceanArticleRepository =
        domainScope.get(qualifier = qualifier)
}
