/*
 * Supplies SingleArticleUseCase to another scope by delegating each call to domainScope with the
 * stored qualifier, so the requesting scope and its ParametersHolder play no part in the result.
 */
package com.privovio.superdaytraderk.di

import com.privovio.superdaytraderk.repositoryusecase.forum.singlearticle.SingleArticleUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

class SingleArticleUseCaseFromDomainScope(private val qualifier: Qualifier?) :
    Function2<Scope, ParametersHolder, Any?> {
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder
    ): Any? {
        return domainScope.get<SingleArticleUseCase>(
            clazz = SingleArticleUseCase::class,
            qualifier = qualifier,
            parameters = null
        )
    }
}
