/*
 * Single dash shown by orDefault and applyPriceChanged for missing values.
 */
package com.privovio.superdaytraderk.utils

const val DASH: String = "-"
