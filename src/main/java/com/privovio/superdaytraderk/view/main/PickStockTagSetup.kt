/*
 * Hands a PickStockTag to a fragment that must be a PickStockFragment.
 */
package com.privovio.superdaytraderk.view.main

import androidx.fragment.app.Fragment
import com.privovio.superdaytraderk.view.main.pickstock.PickStockFragment
import com.privovio.superdaytraderk.view.main.pickstock.PickStockTag

fun setupPickStockTag(fragment: Fragment, showTag: PickStockTag) {
    // Any other fragment type throws ClassCastException here, and the smart cast then allows
    // setupShowTag.
    fragment as PickStockFragment
    fragment.setupShowTag(showTag)
}
