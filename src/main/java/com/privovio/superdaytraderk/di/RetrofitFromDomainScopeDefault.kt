/*
 * Performs the same lookup as RetrofitFromDomainScope: each call fetches Retrofit with the stored
 * qualifier from domainScope, whatever scope asked for it.
 */
package com.privovio.superdaytraderk.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope
import retrofit2.Retrofit

class RetrofitFromDomainScopeDefault(private val qualifier: Qualifier?) :
    Function2<Scope, ParametersHolder, Any?> {
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder
    ): Any? {
        // Call-site parameters are not forwarded to domainScope.
        return domainScope.get<Retrofit>(
            clazz = Retrofit::class,
            qualifier = qualifier,
            parameters = null
        )
    }
}
