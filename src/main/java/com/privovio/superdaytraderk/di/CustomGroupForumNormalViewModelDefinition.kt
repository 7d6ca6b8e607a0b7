/*
 * Koin factory for CustomGroupForumNormalViewModel, tied to a group id the caller passes.
 */
package com.privovio.superdaytraderk.di

import com.privovio.superdaytraderk.view.main.customgroup.forum.normal.CustomGroupForumNormalViewModel
import org.koin.core.definition.Definition

/**
 * The group id must be the first injection parameter, and get() supplies the other two arguments.
 */
internal val CustomGroupForumNormalViewModelDefinition:
        Definition<CustomGroupForumNormalViewModel> = { (groupId: String) ->
    CustomGroupForumNormalViewModel(
        groupId,
        get(),
        get()
    )
}
