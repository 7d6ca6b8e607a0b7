/*
 * Returns the activity's own ViewModelStore, so the shared view model lives in that activity's
 * store.
 */
package com.privovio.superdaytraderk.view.main.chance.strategy.edit

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

internal fun chanceStrategyEditSharedStoreProvider(
    activity: ComponentActivity
): ViewModelStore = activity.viewModelStore
