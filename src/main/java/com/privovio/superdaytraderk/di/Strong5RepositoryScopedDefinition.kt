/*
 * Adds Strong5Repository to a Koin scope block as a Kind.Scoped bean. The BeanDefinition combines
 * the block's scope qualifier with the given qualifier and creation function, and its
 * ScopedInstanceFactory is indexed in the block's module.
 */
package com.privovio.superdaytraderk.di

import com.privovio.superdaytraderk.repositoryusecase.pickstock.pricevolume.bull.strong5.Strong5Repository
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.instance.ScopedInstanceFactory
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope
import org.koin.dsl.ScopeDSL

class Strong5RepositoryScopedDefinition(
    private val qualifier: Qualifier?,
    private val definition: Function2<Scope, ParametersHolder, Any?>
) : Function1<ScopeDSL, Unit> {
    override fun invoke(scopeDSL: ScopeDSL) {
        // A null qualifier registers the default, unqualified Strong5Repository for this scope.
        val beanDefinition = BeanDefinition<Any?>(
            scopeQualifier = scopeDSL.scopeQualifier,
            definition = definition,
            qualifier = qualifier,
            primaryType = Strong5Repository::class,
            kind = Kind.Scoped
        )
        ScopedInstanceFactory<Any?>(beanDefinition)
            .also { scopeDSL.module.indexPrimaryType(it) }
            .let { Pair(scopeDSL.module, it) }
    }

}
