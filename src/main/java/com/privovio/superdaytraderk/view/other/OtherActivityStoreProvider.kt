/*
 * Hands back the given activity's ViewModelStore on every call, letting view models be scoped to
 * that activity.
 */
package com.privovio.superdaytraderk.view.other

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class OtherActivityStoreProvider(private val activity: ComponentActivity): () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
