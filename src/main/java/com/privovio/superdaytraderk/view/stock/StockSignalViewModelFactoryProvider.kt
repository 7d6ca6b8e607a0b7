/*
 * Builds, on each invoke, a factory for StockSignalViewModel whose dependencies resolve from the
 * activity's Koin scope. The owner, qualifier and parameter supplier are handed unchanged to
 * getViewModelFactory.
 */
package com.privovio.superdaytraderk.view.stock

import android.content.ComponentCallbacks
import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.privovio.superdaytraderk.view.stock.signal.StockSignalViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.ext.android.getViewModelFactory
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * 以 activity 的 koin scope 建立 StockSignalViewModel 的 factory
 */
class StockSignalViewModelFactoryProvider(
    private val owner: ViewModelStoreOwner,
    private val qualifier: Qualifier?,
    private val parameters: Function0<ParametersHolder>?,
    private val activity: ComponentActivity
) : Function0<ViewModelProvider.Factory> {

    /**
     * The opt-in is needed because these Koin calls are marked as internal API.
     */
    @OptIn(org.koin.core.annotation.KoinInternalApi::class)
    override fun invoke(): ViewModelProvider.Factory {
        // Casting to ComponentCallbacks picks Koin's extension for that receiver, which looks up
        // the scope tied to this activity.
        return (activity as ComponentCallbacks).getKoinScope()
            .let { scope ->
                getViewModelFactory(
                    owner,
                    StockSignalViewModel::class,
                    qualifier,
                    parameters,
                    null,
                    scope
                )
            }
    }
}
