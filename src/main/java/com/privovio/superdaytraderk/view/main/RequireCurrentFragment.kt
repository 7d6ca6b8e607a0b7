/*
 * Returns the fragment unchanged, or throws RequestFailedException when it is null.
 */
package com.privovio.superdaytraderk.view.main

import androidx.fragment.app.Fragment
import com.privovio.superdaytraderk.internal.RequestFailedException

suspend fun Fragment?.requireCurrentFragment(): Fragment = this
        ?: throw RequestFailedException()
