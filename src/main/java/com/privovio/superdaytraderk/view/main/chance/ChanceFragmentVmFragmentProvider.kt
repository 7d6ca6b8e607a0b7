/*
 * Acts as a producer that hands back the same captured fragment on every call.
 */
package com.privovio.superdaytraderk.view.main.chance

import androidx.fragment.app.Fragment

class ChanceSharedVmFragmentProvider(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
