package com.privovio.superdaytraderk.view.stock.orderbook

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

/**
 * Holds one shared composable lambda instance, so every use reuses it.
 */
object `ComposableSingletons$StockOrderBookScreenKt` {
    // Sticky header content for the deal list
    internal val lambda_1: @Composable LazyItemScope.() -> Unit = {
        DealHeaderLayout()
    }
}
