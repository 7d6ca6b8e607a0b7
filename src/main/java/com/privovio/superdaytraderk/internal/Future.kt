/*
 * Enumerates the known future, whose string id equals its constant name.
 */
package com.privovio.superdaytraderk.internal

enum class Future(val id: String) {
    TXF1("TXF1")
}
