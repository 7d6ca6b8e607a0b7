/*
 * Pairs an Int painter value with a message string.
 */
package com.privovio.superdaytraderk.view.other.user

data class EditMessage(
    val painter:Int,
    val msg:String,
)
