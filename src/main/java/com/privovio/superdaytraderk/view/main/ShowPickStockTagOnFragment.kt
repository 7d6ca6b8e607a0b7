/*
 * Hands the tag to setupShowTag after casting to PickStockFragment, so any other fragment type
 * throws ClassCastException.
 */
package com.privovio.superdaytraderk.view.main

import androidx.fragment.app.Fragment
import com.privovio.superdaytraderk.view.main.pickstock.PickStockFragment
import com.privovio.superdaytraderk.view.main.pickstock.PickStockTag

suspend fun Fragment.showPickStockTagOnFragment(showTag: PickStockTag) =
    (this as PickStockFragment).setupShowTag(showTag)
