/*
 * Returns the given CDP flag, treating a missing (null) value as enabled.
 */
package com.privovio.superdaytraderk.view.main.chance.displaywall

class CdpEnabledLambda {
    suspend operator fun invoke(bol: Boolean?): Boolean {
        return bol ?: true
    }
}
