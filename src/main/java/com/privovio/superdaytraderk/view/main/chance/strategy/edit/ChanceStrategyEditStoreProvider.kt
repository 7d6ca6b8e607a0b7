/*
 * Returns the activity's ViewModelStore, the same store the shared provider returns.
 */
package com.privovio.superdaytraderk.view.main.chance.strategy.edit

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

internal fun chanceStrategyEditStoreProvider(
    activity: ComponentActivity
): ViewModelStore = activity.viewModelStore
