/*
 * Closed set of parcelable signal filters: all signals, one strategy by integer id, a custom
 * choice, or a custom group by string id.
 */
package com.privovio.superdaytraderk.view.stock

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class StockSignalType : Parcelable {
    @Parcelize
    object All : StockSignalType()

    @Parcelize
    data class Strategy(val strategyId: Int) : StockSignalType()

    @Parcelize
    object CustomChoice : StockSignalType()

    @Parcelize
    data class CustomGroup(val groupId: String) : StockSignalType()
}
