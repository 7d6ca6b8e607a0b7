/*
 * Emits the PickStockFragment currently added to the activity, or null if there is none, into the
 * surrounding flow.
 */
package com.privovio.superdaytraderk.view.main

import com.privovio.superdaytraderk.view.main.pickstock.PickStockFragment
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<PickStockFragment?>.emitFirstPickStockFragment(activity: MainActivity) {
    // Takes the earliest match in fragment manager order and yields null when none is added.
    val fragment = activity.supportFragmentManager.fragments
        .filterIsInstance<PickStockFragment>()
        .firstOrNull()
    emit(fragment)
}
