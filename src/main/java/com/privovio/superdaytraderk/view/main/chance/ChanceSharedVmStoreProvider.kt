/*
 * Returns the ViewModelStore of whichever owner ownerProducer yields at the moment of the call.
 */
package com.privovio.superdaytraderk.view.main.chance

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ChanceSharedVmStoreProvider(
    private val ownerProducer: () -> ViewModelStoreOwner
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = ownerProducer().viewModelStore
}
