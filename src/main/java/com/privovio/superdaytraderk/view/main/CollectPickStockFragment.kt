/*
 * Emits the activity's first PickStockFragment, or null when none is present, taking list order
 * from the fragment manager.
 */
package com.privovio.superdaytraderk.view.main

import com.privovio.superdaytraderk.view.main.pickstock.PickStockFragment
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<PickStockFragment?>.collectPickStockFragment(activity: MainActivity) =
    emit(activity.supportFragmentManager.fragments.filterIsInstance<PickStockFragment>().firstOrNull())
