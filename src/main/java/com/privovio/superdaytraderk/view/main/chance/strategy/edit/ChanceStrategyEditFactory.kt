/*
 * Builds a ViewModelProvider.Factory through which Koin creates ChanceStrategyEditViewModel for
 * the given store owner.
 */
package com.privovio.superdaytraderk.view.main.chance.strategy.edit

import org.koin.core.annotation.KoinInternalApi
import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.ext.android.getViewModelFactory
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

@OptIn(KoinInternalApi::class)
internal fun ComponentActivity.chanceStrategyEditFactory(
    owner: ViewModelStoreOwner,
    qualifier: Qualifier? = null,
    parameters: (() -> ParametersHolder)?,
    activity: ComponentActivity,
): ViewModelProvider.Factory {
    // Dependencies are resolved in the Koin scope of the activity argument, not of the receiver,
    // so the two activities may differ. The qualifier and parameter supplier pass through
    // unchanged.
    return getViewModelFactory(
        owner,
        ChanceStrategyEditViewModel::class,
        qualifier,
        parameters,
        null,
        activity.getKoinScope()
    )
}
