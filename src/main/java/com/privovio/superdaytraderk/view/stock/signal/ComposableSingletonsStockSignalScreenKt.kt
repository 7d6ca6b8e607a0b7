package com.privovio.superdaytraderk.view.stock.signal

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

/**
 * One shared header lambda, reused by every composition of the signal list.
 */
object `ComposableSingletons$StockSignalScreenKt` {
  // Sticky header content of the signal list
  internal val lambda_1: @Composable LazyItemScope.() -> Unit = {
    StockSignalHeaderLayout()
  }
}
