/*
 * Adapts an activity into a zero-argument function that returns its ViewModelStore, read anew on
 * each invoke call.
 */
package com.privovio.superdaytraderk.view.stock

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

/**
 * 取得 activity 的 ViewModelStore
 */
class ComponentActivityViewModelStoreProvider(private val activity: ComponentActivity) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
