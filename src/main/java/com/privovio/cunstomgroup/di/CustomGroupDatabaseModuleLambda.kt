package com.privovio.cunstomgroup.di

import com.privovio.cunstomgroup.model.search.room.SearchHistoryDataBase
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.instance.SingleInstanceFactory
import org.koin.core.module.Module
import org.koin.core.registry.ScopeRegistry
import kotlin.reflect.KClass

// Registers the search history database as a singleton.
internal object CustomGroupDatabaseModuleLambda : Function1<Module, Unit> {
    /**
     * One database instance is shared by every caller; it is built on first lookup unless the
     * module is flagged created-at-start.
     */
    override fun invoke(module: Module): Unit {
        val databaseFunction = SearchHistoryDataBaseDefinition
        val databaseScope = ScopeRegistry.rootScopeQualifier
        val databaseKind = Kind.Singleton
        val databaseSecondaryTypes = emptyList<KClass<*>>()
        val databaseBean = BeanDefinition<Any?>(databaseScope, SearchHistoryDataBase::class, null, databaseFunction, databaseKind, databaseSecondaryTypes)
        val databaseDefinition = databaseBean
        val databaseFactory = SingleInstanceFactory<Any?>(databaseDefinition)
        module.indexPrimaryType(databaseFactory)
        if (module._createdAtStart) {
          module.prepareForCreationAtStart(databaseFactory)
        }
        Pair<Module, SingleInstanceFactory<Any?>>(module, databaseFactory)
    }
}
