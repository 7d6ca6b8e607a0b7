/*
 * Selects which horizontal edge drawScrollShadow paints its fading gradient along.
 */
package com.privovio.superdaytraderk.view.stock.k

enum class ScrollShadowDirection {
    START,
    END
}
