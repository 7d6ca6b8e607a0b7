/*
 * Resolves Strong5Repository from domainScope with the stored qualifier on every invocation,
 * discarding the scope and ParametersHolder that Koin supplies. Its signature matches the
 * definition parameter of Strong5RepositoryScopedDefinition.
 */
package com.privovio.superdaytraderk.di

import com.privovio.superdaytraderk.repositoryusecase.pickstock.pricevolume.bull.strong5.Strong5Repository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

class Strong5RepositoryFromDomainScope(private val qualifier: Qualifier?) :
    Function2<Scope, ParametersHolder, Any?> {
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder
    ): Any? {
        return domainScope.get<Strong5Repository>(
            clazz = Strong5Repository::class,
            qualifier = qualifier,
            parameters = null
        )
    }
}
