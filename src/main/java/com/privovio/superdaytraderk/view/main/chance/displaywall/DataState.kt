/*
 * Declares three enum constants, WS, SETUP and NOT_SET, with no members.
 */
package com.privovio.superdaytraderk.view.main.chance.displaywall

enum class DataState {
    WS,
    SETUP,
    NOT_SET
}
