@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.privovio.superdaytraderk.di

import org.koin.core.annotation.KoinInternalApi
import org.koin.core.definition.indexKey
import org.koin.core.instance.InstanceFactory
import org.koin.core.module.Module

/**
 * Koin 3.2 keeps Module.indexPrimaryType from callers outside Koin: the definition pieces index their
 * factory under its primary type, qualifier and scope in the module's mappings, as that call does.
 */
@OptIn(KoinInternalApi::class)
fun Module.indexPrimaryType(instanceFactory: InstanceFactory<*>) {
    val definition = instanceFactory.beanDefinition
    saveMapping(indexKey(definition.primaryType, definition.qualifier, definition.scopeQualifier), instanceFactory)
}
