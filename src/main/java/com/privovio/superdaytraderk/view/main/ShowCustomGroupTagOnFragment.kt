/*
 * Casts the fragment to CustomGroupFragment and applies the given tag through setupShowTag; other
 * fragment types throw ClassCastException.
 */
package com.privovio.superdaytraderk.view.main

import androidx.fragment.app.Fragment
import com.privovio.superdaytraderk.view.main.customgroup.CustomGroupFragment
import com.privovio.superdaytraderk.view.main.customgroup.CustomGroupTag

suspend fun Fragment.showCustomGroupTagOnFragment(showTag: CustomGroupTag) =
    (this as CustomGroupFragment).setupShowTag(showTag)
