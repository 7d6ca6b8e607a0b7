/*
 * Requires a PickStockFragment receiver: the cast throws ClassCastException otherwise, then
 * setupShowTag receives the tag.
 */
package com.privovio.superdaytraderk.view.main

import androidx.fragment.app.Fragment
import com.privovio.superdaytraderk.view.main.pickstock.PickStockFragment
import com.privovio.superdaytraderk.view.main.pickstock.PickStockTag

suspend fun Fragment.showPickStockTagOnPickStock(showTag: PickStockTag) =
    (this as PickStockFragment).setupShowTag(showTag)
