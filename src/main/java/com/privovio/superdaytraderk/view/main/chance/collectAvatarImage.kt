/*
 * Shows each non-null avatar from the view model on the fragment's avatar image view.
 */
package com.privovio.superdaytraderk.view.main.chance

import com.privovio.superdaytraderk.stuff.glide.displayAvatarImage
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterNotNull

/**
 * 觀察大頭貼
 */
internal suspend fun ChanceFragment.collectAvatarImage() {
    viewModel.avatarFlow
        .filterNotNull()
        .collectLatest {
            binding.avatarImageView.displayAvatarImage(source = it)
        }
}
