package com.privovio.superdaytraderk.di

import com.privovio.data_additionalinformation.model.timeevent.TimeEventManager
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.instance.ScopedInstanceFactory
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope
import org.koin.dsl.ScopeDSL

/**
 * A class that registers a scoped definition of [TimeEventManager]
 * in the module of the given [ScopeDSL].
 *
 * @param qualifier A qualifier used to identify a specific definition
 * when multiple definitions of [TimeEventManager] are present.
 * @param definition A lambda function that takes the current scope
 * and parameters and returns an instance of [TimeEventManager].
 */
class TimeEventManagerDefinition(
    private val qualifier: Qualifier?,
    private val definition: Scope.(parameters: ParametersHolder) -> TimeEventManager
) : (ScopeDSL) -> Unit {
    override fun invoke(scope: ScopeDSL) {
        // Kind.Scoped ties the instance to the scope's qualifier, so each scope instance gets its
        // own TimeEventManager. The empty list binds no secondary types.
        val beanDefinition = BeanDefinition(
            scope.scopeQualifier,
            TimeEventManager::class,
            qualifier,
            definition,
            Kind.Scoped,
            emptyList()
        )
        val factory = ScopedInstanceFactory(beanDefinition)
        // Only the primary type is indexed, so lookups must request TimeEventManager with this
        // same qualifier.
        scope.module.indexPrimaryType(factory)
        Pair(scope.module, factory)
    }
}
