/*
 * Pairs one of five indicator types with a selected flag.
 */
package com.privovio.superdaytraderk.datastore.k.indicator

data class DataStoreKIndicator(
    val type: Type,
    val isSelected: Boolean
) {
    enum class Type {
        TopTrader,
        Foreign,
        Investment,
        Margin,
        Bollinger
    }
}
