/*
 * Emits the activity's first CustomGroupFragment, or null when none is present, taking list order
 * from the fragment manager.
 */
package com.privovio.superdaytraderk.view.main

import com.privovio.superdaytraderk.view.main.customgroup.CustomGroupFragment
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<CustomGroupFragment?>.collectCustomGroupFragment(activity: MainActivity) =
    emit(activity.supportFragmentManager.fragments.filterIsInstance<CustomGroupFragment>().firstOrNull())
