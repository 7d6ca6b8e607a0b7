/*
 * When invoked, supplies a Koin view-model factory for ChanceSharedViewModel. The store owner and
 * the fragment's Koin scope are resolved at that moment, not at construction.
 */
package com.privovio.superdaytraderk.view.main.chance

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.ext.android.getViewModelFactory
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

@OptIn(org.koin.core.annotation.KoinInternalApi::class)
class ChanceSharedVmFactoryProvider(
    private val owner: () -> ViewModelStoreOwner,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
    private val fragment: Fragment
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // The owner producer runs on every call, so the owner must be available whenever the
        // factory is requested.
        val storeOwner = owner()
        val scope = fragment.getKoinScope()
        // The qualifier and the parameter producer pass through unchanged, and either may be null.
        return getViewModelFactory(
            storeOwner,
            ChanceSharedViewModel::class,
            qualifier,
            parameters,
            null,
            scope
        )
    }
}
