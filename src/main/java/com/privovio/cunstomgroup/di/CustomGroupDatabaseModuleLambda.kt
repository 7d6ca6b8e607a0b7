package com.privovio.cunstomgroup.di

import com.privovio.cunstomgroup.model.search.room.SearchHistoryDataBase
import org.koin.core.module.Module

// Registers the search history database as a singleton.
internal object CustomGroupDatabaseModuleLambda : Function1<Module, Unit> {
    /**
     * One database instance is shared by every caller; it is built on first lookup unless the
     * module is flagged created-at-start.
     */
    override fun invoke(module: Module): Unit {
        module.single<SearchHistoryDataBase>(definition = SearchHistoryDataBaseDefinition)
    }
}
