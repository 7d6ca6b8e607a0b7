/*
 * Supplies the activity's ViewModelStore, reading it only when invoke is called rather than at
 * construction.
 */
package com.privovio.superdaytraderk.view.main

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class MainActivityViewModelStoreProvider(private val activity: ComponentActivity) :
    Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
