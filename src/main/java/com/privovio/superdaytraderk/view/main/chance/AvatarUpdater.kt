/*
 * Pushes the avatar image of a received user profile into the view model's avatar flow.
 */
package com.privovio.superdaytraderk.view.main.chance

import com.privovio.superdaytraderk.repositoryusecase.userprofile.UserProfile

/**
 * 將頭貼更新到畫面上
 */
class AvatarUpdater(private val viewModel: ChanceViewModel) {

    suspend operator fun invoke(profile: UserProfile) {
        viewModel._avatarFlow.value = profile.avatarImage
    }

}
