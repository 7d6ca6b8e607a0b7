/*
 * Returns the ViewModelStore of the owner that ownerProducer yields on each call, serving as
 * createViewModelLazy's store producer.
 */
package com.privovio.chat.view.sticker

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class StickerViewModelStoreProvider(
    private val ownerProducer: () -> ViewModelStoreOwner
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return ownerProducer.invoke().viewModelStore
    }
}
