/*
 * Koin factory for CustomGroupRealtimeNormalViewModel that combines a group id the caller passes
 * with ten resolved dependencies.
 */
package com.privovio.superdaytraderk.di

import com.privovio.superdaytraderk.view.main.customgroup.realtime.normal.CustomGroupRealtimeNormalViewModel
import org.koin.core.definition.Definition

/**
 * The group id comes from the first injection parameter, and each get() resolves by the type of
 * its constructor parameter.
 */
internal val CustomGroupRealtimeNormalViewModelDefinition:
    Definition<CustomGroupRealtimeNormalViewModel> = { (groupId: String) ->
        CustomGroupRealtimeNormalViewModel(
            groupId,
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
