package com.privovio.superdaytraderk.ext

import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.distinctUntilChanged

/**
 * Emits only when the mapped value differs, by equals, from the last one emitted.
 */
inline fun <X, Y> LiveData<X>.mapDistinct(crossinline transform: (X) -> Y) =
    Transformations.map(this) { d ->
        transform(d)
    }.distinctUntilChanged()
