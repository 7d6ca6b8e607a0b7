/*
 * Maps a LiveData through transform and drops emissions equal to the previous mapped value.
 */
package com.privovio.superdaytraderk.ext

import androidx.lifecycle.LiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map

inline fun <X, Y> LiveData<X>.mapDistinct(crossinline transform: (X) -> Y) =
    map { d ->
        transform(d)
    }.distinctUntilChanged()
