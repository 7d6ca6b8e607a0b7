/*
 * Declares UserProfileRepository as a scoped bean of the scope block that invokes it. The injected
 * definition function produces the value, which Koin creates at the first request in each scope
 * instance and reuses afterwards.
 */
package com.privovio.superdaytraderk.di

import com.privovio.superdaytraderk.repositoryusecase.userprofile.UserProfileRepository
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.instance.ScopedInstanceFactory
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope
import org.koin.dsl.ScopeDSL

class UserProfileRepositoryScopedDefinition(
    private val qualifier: Qualifier?,
    private val definition: Function2<Scope, ParametersHolder, Any?>
) : Function1<ScopeDSL, Unit> {
    override fun invoke(scopeDSL: ScopeDSL) {
        val beanDefinition = BeanDefinition<Any?>(
            scopeQualifier = scopeDSL.scopeQualifier,
            definition = definition,
            qualifier = qualifier,
            primaryType = UserProfileRepository::class,
            kind = Kind.Scoped
        )
        // Registration goes through the module's type index, keyed by UserProfileRepository, the
        // qualifier and the scope qualifier.
        ScopedInstanceFactory<Any?>(beanDefinition)
            .also { scopeDSL.module.indexPrimaryType(it) }
            .let { Pair(scopeDSL.module, it) }
    }

}
