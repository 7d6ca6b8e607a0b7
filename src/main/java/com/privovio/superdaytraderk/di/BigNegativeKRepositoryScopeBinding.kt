/*
 * Registers BigNegativeKRepository in a Koin scope DSL block. It builds a BeanDefinition from the
 * block's scope qualifier and the given qualifier and definition function, then wraps it in a
 * ScopedInstanceFactory so each scope instance keeps its own copy.
 */
package com.privovio.superdaytraderk.di

import com.privovio.superdaytraderk.repositoryusecase.pickstock.pricevolume.bear.bignegativek.BigNegativeKRepository
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.instance.ScopedInstanceFactory
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope
import org.koin.dsl.ScopeDSL

/**
 * 在 [ScopeDSL] 中以 [Kind.Scoped] 註冊 [BigNegativeKRepository] 的定義。
 */
class BigNegativeKRepositoryScopeBinding(
    private val qualifier: Qualifier?,
    private val definition: Function2<Scope, ParametersHolder, Any?>
) : Function1<ScopeDSL, Unit> {
    override fun invoke(scopeDsl: ScopeDSL) {
        // An empty secondary-type list means lookups match only BigNegativeKRepository itself, not
        // its supertypes.
        val beanDefinition = BeanDefinition(
            scopeDsl.scopeQualifier,
            BigNegativeKRepository::class,
            qualifier,
            definition,
            Kind.Scoped,
            emptyList()
        )
        val factory = ScopedInstanceFactory(beanDefinition)
        // Indexing under the type, qualifier and scope key lets lookups in that scope reach the
        // factory.
        scopeDsl.module.indexPrimaryType(factory)
        Pair(scopeDsl.module, factory)
    }
}
