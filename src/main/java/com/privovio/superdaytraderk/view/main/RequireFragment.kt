/*
 * Passes a non-null fragment through; null raises RequestFailedException instead.
 */
package com.privovio.superdaytraderk.view.main

import androidx.fragment.app.Fragment
import com.privovio.superdaytraderk.internal.RequestFailedException

suspend fun Fragment?.requireFragment(): Fragment = this
        ?: throw RequestFailedException()
