/*
 * Holds a user's avatar image, name and account strings.
 */
package com.privovio.superdaytraderk.view.other.user

data class UserData(
    val avatarImage: String,
    val name: String,
    val account:String,
)
