/*
 * Emits the NewsFragment currently added to the activity, or null if there is none, into the
 * surrounding flow.
 */
package com.privovio.superdaytraderk.view.main

import com.privovio.superdaytraderk.view.main.news.NewsFragment
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<NewsFragment?>.emitFirstNewsFragment(activity: MainActivity) {
    // Takes the earliest match in fragment manager order and yields null when no NewsFragment is
    // added.
    val fragment = activity.supportFragmentManager.fragments
        .filterIsInstance<NewsFragment>()
        .firstOrNull()
    emit(fragment)
}
