/*
 * Builds a ViewModelProvider.Factory for StockViewModel through Koin on each invocation. It
 * resolves from the activity's Koin scope with the stored owner, qualifier and parameters.
 */
package com.privovio.superdaytraderk.view.stock

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.ext.android.getViewModelFactory
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class StockViewModelFactoryProvider(
    private val owner: ViewModelStoreOwner,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
    private val activity: ComponentActivity
) : () -> ViewModelProvider.Factory {
    /**
     * Opting in to KoinInternalApi is required to call getViewModelFactory. Each invoke creates a
     * fresh factory.
     */
    @OptIn(org.koin.core.annotation.KoinInternalApi::class)
    override fun invoke(): ViewModelProvider.Factory =
        getViewModelFactory(
            owner,
            StockViewModel::class,
            qualifier,
            parameters,
            null,
            activity.getKoinScope()
        )
}
