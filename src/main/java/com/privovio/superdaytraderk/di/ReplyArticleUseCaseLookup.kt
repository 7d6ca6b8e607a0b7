/*
 * Bridges ReplyArticleUseCase from domainScope into another Koin definition: invoke ignores its
 * scope and holder arguments and returns domainScope's instance for the stored qualifier.
 */
package com.privovio.superdaytraderk.di

import com.privovio.superdaytraderk.repositoryusecase.forum.replyarticle.ReplyArticleUseCase
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

internal class ReplyArticleUseCaseLookup(
    private val qualifier: Qualifier?
) : Function2<Scope, ParametersHolder, ReplyArticleUseCase> {
    override fun invoke(scope: Scope, holder: ParametersHolder): ReplyArticleUseCase {
        // Request-site parameters are dropped, because parameters is passed as null.
        return domainScope.get<ReplyArticleUseCase>(
            qualifier = qualifier,
            parameters = null
        )
    }
}
