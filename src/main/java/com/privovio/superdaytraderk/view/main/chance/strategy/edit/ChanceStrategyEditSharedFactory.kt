/*
 * Produces a ViewModelProvider.Factory through Koin for ChanceStrategyEditSharedViewModel. It
 * follows the same pattern as chanceStrategyEditFactory, with the shared view model class in place
 * of the screen's own.
 */
package com.privovio.superdaytraderk.view.main.chance.strategy.edit

import org.koin.core.annotation.KoinInternalApi
import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.privovio.superdaytraderk.view.main.chance.strategy.edit.shared.ChanceStrategyEditSharedViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.ext.android.getViewModelFactory
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

@OptIn(KoinInternalApi::class)
internal fun ComponentActivity.chanceStrategyEditSharedFactory(
    owner: ViewModelStoreOwner,
    qualifier: Qualifier? = null,
    parameters: (() -> ParametersHolder)?,
    activity: ComponentActivity,
): ViewModelProvider.Factory {
    // Qualifier and parameter supplier pass straight through. The Koin scope is taken from the
    // activity argument, and null fills the fifth slot.
    return getViewModelFactory(
        owner,
        ChanceStrategyEditSharedViewModel::class,
        qualifier,
        parameters,
        null,
        activity.getKoinScope()
    )
}
