package com.privovio.cunstomgroup.di

import com.privovio.cunstomgroup.model.shared.SharedPreferencesManager
import com.google.gson.Gson
import org.koin.core.module.Module

// Registers the shared preferences manager and the named Gson instance as singletons.
internal object CustomGroupBaseModuleLambda : Function1<Module, Unit> {
    /**
     * Both bindings sit in the root scope, so a single instance of each is shared for the life of
     * the Koin application.
     */
    override fun invoke(module: Module): Unit {
        // Only singletons can be created eagerly; if the module is flagged created-at-start, the
        // instance is built at startup instead of on first lookup.
        module.single<SharedPreferencesManager>(definition = SharedPreferencesManagerDefinition)
        // The qualifier is part of the lookup key, so this Gson resolves only when requested by
        // CUSTOM_GROUP_GSON_NAME and does not clash with an unnamed Gson binding.
        module.single<Gson>(CUSTOM_GROUP_GSON_NAME, definition = GsonDefinition)
    }
}
