/*
 * Operation states for a chart; the shared state starts at STOP_SCROLL.
 */
package com.privovio.superdaytraderk.view.stock.k

enum class ChartAction {
    NONE,

    STOP_SCROLL
}
