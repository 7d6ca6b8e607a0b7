package com.privovio.superdaytraderk.di

import com.privovio.superdaytraderk.view.other.user.UserViewModel
import org.koin.core.definition.Definition

/**
 * 用戶頁面 ViewModel
 */
internal val UserViewModelDefinition: Definition<UserViewModel> =
    {
        UserViewModel(
            userProfileUseCase = get(),
            logoutUseCase = get()
        )
    }
