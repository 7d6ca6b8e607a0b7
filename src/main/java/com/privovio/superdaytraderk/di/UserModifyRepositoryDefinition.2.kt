/*
 * Declares UserModifyRepository as a scoped Koin bean: invoke turns the qualifier and creation
 * lambda into a bean definition, wraps it in a per-scope factory and indexes it in the scope's
 * module.
 */
package com.privovio.superdaytraderk.di

import com.privovio.superdaytraderk.repositoryusecase.usermodify.UserModifyRepository
import kotlin.Pair
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Definition
import org.koin.core.definition.Kind
import org.koin.core.instance.ScopedInstanceFactory
import org.koin.core.qualifier.Qualifier
import org.koin.dsl.ScopeDSL

// Registers a scoped definition for the type in the given scope DSL.
@OptIn(KoinInternalApi::class)
internal class UserModifyRepositoryDefinition(
    private val qualifier: Qualifier?,
    private val definition: Definition<UserModifyRepository>
) : (ScopeDSL) -> Unit {
    override fun invoke(scope: ScopeDSL) {
        // The scope qualifier binds the bean to this scope, and the empty list adds no secondary
        // types, so only the exact class resolves it.
        val beanDefinition = BeanDefinition(
            scope.scopeQualifier,
            UserModifyRepository::class,
            qualifier,
            definition,
            Kind.Scoped,
            emptyList()
        )
        // Caches one repository per scope instance, so closing a scope drops its instance while
        // another scope has its own.
        val factory = ScopedInstanceFactory(beanDefinition)
        // A null qualifier leaves the key unqualified, so a matching get must pass no qualifier.
        scope.module.indexPrimaryType(factory)
        Pair(scope.module, factory)
    }
}
