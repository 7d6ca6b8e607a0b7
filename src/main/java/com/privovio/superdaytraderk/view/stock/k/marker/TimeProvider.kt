/*
 * Supplies the optional text TimeMarkerView shows; a null label hides it.
 */
package com.privovio.superdaytraderk.view.stock.k.marker

interface TimeProvider {
    val label: String?
}
