/*
 * Prefers next when it is non-null; otherwise keeps prev, so a null never replaces an earlier
 * value.
 */
package com.privovio.superdaytraderk.view.stock.orderbook

internal fun <T> pickLatest(prev: T?, next: T?): T? = if (next != null) next else prev
