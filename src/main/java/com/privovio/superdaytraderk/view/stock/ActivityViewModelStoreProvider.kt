/*
 * Returns the activity's ViewModelStore when invoked, so the store is read on demand rather than
 * captured.
 */
package com.privovio.superdaytraderk.view.stock

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreProvider(
    private val activity: ComponentActivity
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = activity.viewModelStore
}
