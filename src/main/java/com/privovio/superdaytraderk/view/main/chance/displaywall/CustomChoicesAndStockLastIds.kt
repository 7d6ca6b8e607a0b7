/*
 * Holds the custom choice ids and the last stock ids together.
 */
package com.privovio.superdaytraderk.view.main.chance.displaywall

class CustomChoicesAndStockLastIds(val customChoices: List<String>, val stockLastIds: List<String>)
