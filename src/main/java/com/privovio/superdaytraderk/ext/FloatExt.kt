/*
 * Extension checks that treat null, infinite and NaN floats as not valid.
 */
package com.privovio.superdaytraderk.ext

fun Float?.isValid(): Boolean {
    return this != null && !isInfinite() && !isNaN()
}

fun Float?.isNotValid(): Boolean {
    return !isValid()
}
