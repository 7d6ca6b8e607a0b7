/*
 * Builds a MinuteKSettingViewModel for one minute-chart time frame, which the caller passes as a
 * MinuteKTimeFrame at index 0.
 */
package com.privovio.superdaytraderk.di

import com.privovio.superdaytraderk.view.stock.k.mainchart.minute.MinuteKTimeFrame
import com.privovio.superdaytraderk.view.stock.k.setting.minute.MinuteKSettingViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Both data stores resolve unqualified, so every time frame gets the same kMaDataStore and
 * kToggleDataStore definitions.
 */
internal val minuteKSettingViewModelFactory: (Scope, ParametersHolder) -> MinuteKSettingViewModel =
    { scope, params ->
        val time = params.elementAt<MinuteKTimeFrame>(0, MinuteKTimeFrame::class)
        MinuteKSettingViewModel(
            minuteTimeFrame = time,
            kMaDataStore = scope.get(),
            kToggleDataStore = scope.get()
        )
    }
