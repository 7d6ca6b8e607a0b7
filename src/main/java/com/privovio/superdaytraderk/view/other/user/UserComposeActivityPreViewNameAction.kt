/*
 * A singleton (String) -> Unit that ignores the name it is given.
 */
package com.privovio.superdaytraderk.view.other.user

object UserComposeActivityPreViewNameAction: (String) -> Unit {
    override fun invoke(name: String) {

    }
}
