/*
 * Koin factory function that ignores the requesting scope and its parameters, and resolves
 * Retrofit under the stored qualifier from the shared domainScope; a null qualifier selects the
 * unqualified Retrofit.
 */
package com.privovio.superdaytraderk.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope
import retrofit2.Retrofit

/*
    取用 [domainScope] 裡的Retrofit
 */
class RetrofitFromDomainScope(private val qualifier: Qualifier?) :
    Function2<Scope, ParametersHolder, Any?> {
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder
    ): Any? {
        return domainScope.get<Retrofit>(
            clazz = Retrofit::class,
            qualifier = qualifier,
            parameters = null
        )
    }
}
