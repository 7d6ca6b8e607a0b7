/*
 * Declares three position markers: start, end and middle.
 */
package com.privovio.superdaytraderk.ext

enum class DType {
    START,
    END,
    MIDDLE
}
