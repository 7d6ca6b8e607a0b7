/*
 * Emits the activity's first fragment of type R, or null when none exists.
 */
package com.privovio.superdaytraderk.view.main

import kotlinx.coroutines.flow.FlowCollector

suspend inline fun <reified R> FlowCollector<R?>.collectCurrentFragment(activity: MainActivity) =
    emit(activity.supportFragmentManager.fragments.filterIsInstance<R>().firstOrNull())
