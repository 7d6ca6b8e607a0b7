/*
 * Koin definition that ignores its parameters and opens the CacheDatabase from the Android context
 * registered with Koin, by way of CacheDatabase.getInstance.
 */
package com.privovio.superdaytraderk.di

import com.privovio.data_additionalinformation.model.storage.room.CacheDatabase
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CacheDatabaseDefinition : Function2<Scope, ParametersHolder, CacheDatabase> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): CacheDatabase {
        return CacheDatabase.getInstance(
            scope.androidContext()
        )
    }
}
