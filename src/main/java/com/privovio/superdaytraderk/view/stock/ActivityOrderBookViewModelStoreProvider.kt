/*
 * Hands out the given activity's own ViewModelStore each time it is called, as a plain function
 * object.
 */
package com.privovio.superdaytraderk.view.stock

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ActivityOrderBookViewModelStoreProvider(
    private val activity: ComponentActivity
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = activity.viewModelStore
}
