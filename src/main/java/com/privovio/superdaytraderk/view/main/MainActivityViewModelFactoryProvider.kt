/*
 * Produces, on demand, the ViewModelProvider.Factory through which Koin builds MainViewModel for
 * the given store owner, resolving dependencies with the optional qualifier and parameter
 * definition.
 */
package com.privovio.superdaytraderk.view.main

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider.Factory
import androidx.lifecycle.ViewModelStoreOwner
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.androidx.viewmodel.ext.android.getViewModelFactory
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

class MainActivityViewModelFactoryProvider(
    private val owner: ViewModelStoreOwner,
    private val qualifier: Qualifier?,
    private val function: ParametersDefinition?,
    private val activity: ComponentActivity
) : Function0<Factory> {
    @OptIn(KoinInternalApi::class)
    override fun invoke(): Factory {
        // The scope is taken from the activity, not from owner, so definitions resolve against the
        // activity even when owner is a different ViewModelStoreOwner.
        val scope: Scope = activity.getKoinScope()
        // The fifth argument is passed as null.
        return getViewModelFactory(
            owner,
            MainViewModel::class,
            qualifier,
            function,
            null,
            scope
        )
    }
}
