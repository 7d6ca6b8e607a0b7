package com.privovio.superdaytraderk.view.main.customgroup.realtime.normal

/**
 * Only an explicit false disables the price average.
 */
internal class IsPriceAvgEnabledMapper : suspend (Boolean?) -> Boolean {

    // An unset preference counts as enabled
    override suspend fun invoke(isPriceAvgEnabled: Boolean?): Boolean {
        return isPriceAvgEnabled ?: true
    }
}
