/*
 * Two directions, START and END, with no behavior of their own.
 */
package com.privovio.superdaytraderk.view.stock.k

enum class ScrollShadowDirection {

    START,

    END
}
