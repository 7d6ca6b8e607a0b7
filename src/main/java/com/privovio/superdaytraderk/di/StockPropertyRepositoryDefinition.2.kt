/*
 * Invoking this on a ScopeDSL registers StockPropertyRepository as a scoped Koin bean under that
 * scope's qualifier and indexes it in the scope's module. The stored lambda only produces the
 * repository when a scope instance first requests it.
 */
package com.privovio.superdaytraderk.di

import com.privovio.publicfeature.stockproperty.repository.StockPropertyRepository
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.instance.ScopedInstanceFactory
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope
import org.koin.dsl.ScopeDSL

/**
 * StockPropertyRepository 定義
 */
class StockPropertyRepositoryDefinition(
    private val qualifier: Qualifier?,
    private val definition: (Scope, ParametersHolder) -> StockPropertyRepository
): (ScopeDSL) -> Unit {

    override fun invoke(scope: ScopeDSL) {
        // ScopedInstanceFactory creates at most one repository per scope instance and reuses it.
        // With no secondary types, only the exact type resolves.
        val factory = ScopedInstanceFactory(
            BeanDefinition(
                scopeQualifier = scope.scopeQualifier,
                primaryType = StockPropertyRepository::class,
                qualifier = qualifier,
                definition = definition,
                kind = Kind.Scoped,
                secondaryTypes = emptyList(),
            )
        )
        scope.module.indexPrimaryType(factory)
    }
}
