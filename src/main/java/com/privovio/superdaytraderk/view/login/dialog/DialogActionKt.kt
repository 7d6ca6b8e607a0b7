/*
 * Shorthand checks on a DialogAction; Neutral and None are neither positive nor negative.
 */
@file:JvmName("DialogActionKt")

package com.privovio.superdaytraderk.view.login.dialog

fun DialogAction.isPositive(): Boolean {
    return this == DialogAction.Positive
}

fun DialogAction.isNegative(): Boolean {
    return this == DialogAction.Negative
}
