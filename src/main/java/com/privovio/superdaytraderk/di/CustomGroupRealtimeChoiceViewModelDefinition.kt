/*
 * Koin factory that builds CustomGroupRealtimeChoiceViewModel entirely from ten dependencies Koin
 * resolves.
 */
package com.privovio.superdaytraderk.di

import com.privovio.superdaytraderk.view.main.customgroup.realtime.choice.CustomGroupRealtimeChoiceViewModel
import org.koin.core.definition.Definition

/**
 * It takes no injection parameters, and each constructor parameter type must be registered for its
 * get() call to resolve.
 */
internal val CustomGroupRealtimeChoiceViewModelDefinition:
        Definition<CustomGroupRealtimeChoiceViewModel> = {
    CustomGroupRealtimeChoiceViewModel(
        get(),
        get(),
        get(),
        get(),
        get(),
        get(),
        get(),
        get(),
        get(),
        get()
    )
}
