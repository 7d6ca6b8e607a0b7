/*
 * Holds the signal grid's spacing decoration and a filter by StockSignal subtype.
 */
package com.privovio.superdaytraderk.view.signal

import android.content.res.Resources
import com.privovio.superdaytraderk.internal.StockSignal
import com.privovio.superdaytraderk.stuff.recyclerview.GridItemDecoration

object Signal {

    fun getGridDeco(resources: Resources) = GridItemDecoration(resources, 8, 0, 8, 0)

    /**
     * Items whose signal maps to null are dropped, as null is never an R.
     */
    internal inline fun <reified R : StockSignal> filter(items: List<SignalItem>) = items.filter {
        StockSignal.findByUseCaseType(it.signal) is R
    }
}
