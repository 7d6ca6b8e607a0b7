/*
 * Koin factory that builds CustomGroupForumChoiceViewModel only from dependencies Koin resolves.
 */
package com.privovio.superdaytraderk.di

import com.privovio.superdaytraderk.view.main.customgroup.forum.choice.CustomGroupForumChoiceViewModel
import org.koin.core.definition.Definition

/**
 * It reads no injection parameters, and each get() resolves by the type of its constructor
 * parameter.
 */
internal val CustomGroupForumChoiceViewModelDefinition:
        Definition<CustomGroupForumChoiceViewModel> = {
    CustomGroupForumChoiceViewModel(
        get(),
        get()
    )
}
