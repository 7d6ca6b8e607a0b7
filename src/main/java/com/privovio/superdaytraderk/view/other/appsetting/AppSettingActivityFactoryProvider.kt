/*
 * Builds the view-model factory for AppSettingViewModel on demand: each call asks Koin for a
 * factory tied to the given store owner, optional qualifier and parameter supplier, resolving from
 * the activity's Koin scope.
 */
package com.privovio.superdaytraderk.view.other.appsetting

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.ext.android.getViewModelFactory
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

@OptIn(KoinInternalApi::class)
class AppSettingActivityFactoryProvider(private val owner: ViewModelStoreOwner, private val qualifier: Qualifier?, private val function: (() -> ParametersHolder)?, private val activity: ComponentActivity): () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // A new factory comes back on every invoke; nothing is cached.
        return getViewModelFactory(
            owner,
            AppSettingViewModel::class,
            qualifier,
            function,
            null,
            activity.getKoinScope()
        )
    }
}
