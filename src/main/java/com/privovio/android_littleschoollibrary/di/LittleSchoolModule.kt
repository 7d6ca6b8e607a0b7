/*
 * Koin definitions that give each screen injecting them its own UnitViewModel or MapViewModel,
 * both built from the Android context registered with Koin.
 */
package com.privovio.android_littleschoollibrary.di

import com.privovio.android_littleschoollibrary.ui.map.MapViewModel
import com.privovio.android_littleschoollibrary.ui.unit.UnitViewModel
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * 小學堂的 Koin 模組：單元頁、課程樹與學習地圖的 view model。
 */
val littleSchoolModule = module {
    viewModel { UnitViewModel(androidContext()) }
    viewModel { MapViewModel(androidContext()) }
}
