// Part of the forum SDK (com.privovio.forum.core) that the wrappers implement; the SDK hands in the
// implementations, so only the members the wrappers name are declared.
package com.privovio.forum.core.repositories.users.dto

interface UserDTO {
    fun id(): Long
    fun nickName(): String
    fun headImageUrl(): String
    fun level(): Int
    fun isBindingCellphone(): Boolean
    fun equippedBadgeId(): Int
    fun biography(): String
}

interface MyProfileDTO {
    fun user(): UserDTO
    fun email(): String
    fun pCoin(): Int
    fun signupDate(): String
    fun exp(): Float
    fun levelExp(): Int
    fun levelExpToNext(): Int
}

interface SearchedUserDTO
