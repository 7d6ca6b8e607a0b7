/*
 * Enumerates the known index, whose string id equals its constant name.
 */
package com.privovio.superdaytraderk.internal

enum class Index(val id: String) {
    TWA00("TWA00")
}
