/*
 * Returns the given price average flag, treating null as enabled.
 */
package com.privovio.superdaytraderk.view.main.chance.displaywall

class PriceAvgEnabledLambda {
    suspend operator fun invoke(isPriceAvgEnabled: Boolean?): Boolean {
        return isPriceAvgEnabled ?: true
    }
}
