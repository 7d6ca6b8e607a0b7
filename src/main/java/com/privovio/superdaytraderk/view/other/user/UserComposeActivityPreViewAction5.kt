/*
 * A singleton () -> Unit whose invoke does nothing when called.
 */
package com.privovio.superdaytraderk.view.other.user

object UserComposeActivityPreViewAction5: () -> Unit {
    override fun invoke() {

    }
}
