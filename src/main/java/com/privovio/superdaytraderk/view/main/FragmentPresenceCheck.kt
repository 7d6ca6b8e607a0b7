/*
 * Turns a null fragment into a RequestFailedException, so callers always receive a non-null
 * Fragment.
 */
package com.privovio.superdaytraderk.view.main

import androidx.fragment.app.Fragment
import com.privovio.superdaytraderk.internal.RequestFailedException

fun checkFragmentPresent(fragment: Fragment?): Fragment {
    return fragment ?: throw RequestFailedException()
}
