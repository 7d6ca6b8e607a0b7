/*
 * Actions a strategy row can report to the adapter's listener.
 */
package com.privovio.superdaytraderk.view.main.chance.strategy

enum class ChanceStrategyEvent {
    GoEditStrategy, Delete, Rename, Swap
}
