/*
 * Produces a Koin-backed ViewModelProvider.Factory for StockOrderBookViewModel each time it is
 * invoked. It uses the stored owner, qualifier and parameters, and resolves from the activity's
 * Koin scope.
 */
package com.privovio.superdaytraderk.view.stock

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.privovio.superdaytraderk.view.stock.orderbook.StockOrderBookViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.ext.android.getViewModelFactory
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class StockOrderBookViewModelFactoryProvider(
    private val owner: ViewModelStoreOwner,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
    private val activity: ComponentActivity
) : () -> ViewModelProvider.Factory {
    /**
     * The opt-in is needed because getViewModelFactory is marked as Koin internal API. A new
     * factory is built on every call, and nothing is cached here.
     */
    @OptIn(org.koin.core.annotation.KoinInternalApi::class)
    override fun invoke(): ViewModelProvider.Factory =
        getViewModelFactory(
            owner,
            StockOrderBookViewModel::class,
            qualifier,
            parameters,
            null,
            activity.getKoinScope()
        )
}
