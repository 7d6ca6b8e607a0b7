/*
 * The two taps a search row reports: the whole row or its add icon.
 */
package com.privovio.superdaytraderk.view.search

enum class SearchEvent {
    CheckItOut,
    AddToCustom,
}
