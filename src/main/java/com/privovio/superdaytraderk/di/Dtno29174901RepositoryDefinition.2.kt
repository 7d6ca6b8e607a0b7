/*
 * Adds Dtno29174901Repository to the module behind a ScopeDSL as a scoped bean keyed by type,
 * qualifier and scope qualifier. The definition lambda is only stored here, and Koin calls it when
 * a scope instance first asks for the repository.
 */
package com.privovio.superdaytraderk.di

import com.privovio.publicfeature.dtno.dtno29174901.Dtno29174901Repository
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.instance.ScopedInstanceFactory
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope
import org.koin.dsl.ScopeDSL

/**
 * Dtno29174901Repository 定義
 */
class Dtno29174901RepositoryDefinition(
    private val qualifier: Qualifier?,
    private val definition: (Scope, ParametersHolder) -> Dtno29174901Repository
): (ScopeDSL) -> Unit {

    override fun invoke(scope: ScopeDSL) {
        // Kind.Scoped and ScopedInstanceFactory give each scope instance its own cached
        // repository. With no secondary types, it cannot be found through a supertype.
        val factory = ScopedInstanceFactory(
            BeanDefinition(
                scopeQualifier = scope.scopeQualifier,
                primaryType = Dtno29174901Repository::class,
                qualifier = qualifier,
                definition = definition,
                kind = Kind.Scoped,
                secondaryTypes = emptyList(),
            )
        )
        scope.module.indexPrimaryType(factory)
    }
}
