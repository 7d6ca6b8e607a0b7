/*
 * Treats a null setting as enabled and passes non-null values through.
 */
package com.privovio.superdaytraderk.view.main.customgroup.realtime.choice

private fun Boolean?.isPriceAvgEnabled(): Boolean {
    return this ?: true
}
