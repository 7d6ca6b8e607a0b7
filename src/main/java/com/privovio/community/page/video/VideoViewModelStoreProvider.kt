/*
 * Returns the ViewModelStore of the owner ownerProducer yields, fetched again on each invoke.
 */
package com.privovio.community.page.video

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

/**
 * 提供 VideoViewModel 使用的 ViewModelStore
 */
internal class VideoViewModelStoreProvider(
    private val ownerProducer: () -> ViewModelStoreOwner
) : () -> ViewModelStore {

    override fun invoke(): ViewModelStore {
        return ownerProducer().viewModelStore
    }
}
