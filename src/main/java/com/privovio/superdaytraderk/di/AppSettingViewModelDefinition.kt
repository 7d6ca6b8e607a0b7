package com.privovio.superdaytraderk.di

import com.privovio.superdaytraderk.view.other.appsetting.AppSettingViewModel
import org.koin.core.definition.Definition

/**
 * 設定頁 ViewModel
 */
internal val AppSettingViewModelDefinition: Definition<AppSettingViewModel> =
    {
        AppSettingViewModel()
    }
