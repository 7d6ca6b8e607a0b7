package com.privovio.superdaytraderk.view.stock.k.subchart.toptrader

/**
 * 週期
 */
enum class TopTraderTimeFrame { LINE, MIN1, MIN5 }
