package com.privovio.cunstomgroup.di

import com.privovio.cunstomgroup.model.shared.SharedPreferencesManager
import com.google.gson.Gson
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.instance.SingleInstanceFactory
import org.koin.core.module.Module
import org.koin.core.registry.ScopeRegistry
import kotlin.reflect.KClass

// Registers the shared preferences manager and the named Gson instance as singletons.
internal object CustomGroupBaseModuleLambda : Function1<Module, Unit> {
    /**
     * Both bindings sit in the root scope, so a single instance of each is shared for the life of
     * the Koin application.
     */
    override fun invoke(module: Module): Unit {
        val preferencesFunction = SharedPreferencesManagerDefinition
        val preferencesScope = ScopeRegistry.rootScopeQualifier
        val preferencesKind = Kind.Singleton
        val preferencesSecondaryTypes = emptyList<KClass<*>>()
        val preferencesBean = BeanDefinition<Any?>(preferencesScope, SharedPreferencesManager::class, null, preferencesFunction, preferencesKind, preferencesSecondaryTypes)
        val preferencesDefinition = preferencesBean
        val preferencesFactory = SingleInstanceFactory<Any?>(preferencesDefinition)
        module.indexPrimaryType(preferencesFactory)
        // Only singletons can be created eagerly; if the module is flagged created-at-start, the
        // instance is built at startup instead of on first lookup.
        if (module._createdAtStart) {
          module.prepareForCreationAtStart(preferencesFactory)
        }
        Pair<Module, SingleInstanceFactory<Any?>>(module, preferencesFactory)
        val gsonQualifier = CUSTOM_GROUP_GSON_NAME
        val gsonFunction = GsonDefinition
        val gsonScope = ScopeRegistry.rootScopeQualifier
        val gsonKind = Kind.Singleton
        val gsonSecondaryTypes = emptyList<KClass<*>>()
        // The qualifier is part of the lookup key, so this Gson resolves only when requested by
        // CUSTOM_GROUP_GSON_NAME and does not clash with an unnamed Gson binding.
        val gsonBean = BeanDefinition<Any?>(gsonScope, Gson::class, gsonQualifier, gsonFunction, gsonKind, gsonSecondaryTypes)
        val gsonDefinition = gsonBean
        val gsonFactory = SingleInstanceFactory<Any?>(gsonDefinition)
        module.indexPrimaryType(gsonFactory)
        if (module._createdAtStart) {
          module.prepareForCreationAtStart(gsonFactory)
        }
        Pair<Module, SingleInstanceFactory<Any?>>(module, gsonFactory)
    }
}
