package com.privovio.superdaytraderk.view.stock.orderbook

import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf

/**
 * active 變化時切換內層流（false 送 null）。
 */
@OptIn(ExperimentalCoroutinesApi::class)
internal fun <T> Flow<Boolean>.flatMapActive(
    transform: suspend () -> Flow<T?>
): Flow<T?> = flatMapLatest { active ->
    if (!active) flowOf(null)
    else transform()
}
