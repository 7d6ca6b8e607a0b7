/*
 * Turns a missing fragment into a RequestFailedException; otherwise returns it as non-null.
 */
package com.privovio.superdaytraderk.view.main

import androidx.fragment.app.Fragment
import com.privovio.superdaytraderk.internal.RequestFailedException

suspend fun Fragment?.requireFragmentForCustomGroup(): Fragment = this
        ?: throw RequestFailedException()
