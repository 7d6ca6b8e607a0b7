/*
 * Calls the receiver fragment action with the given fragment directly, without suspending.
 */
package com.privovio.superdaytraderk.view.main

import androidx.fragment.app.Fragment

internal suspend fun ((Fragment) -> Unit).runFragmentAction(
    fragment: Fragment
){
    this(fragment)
}
