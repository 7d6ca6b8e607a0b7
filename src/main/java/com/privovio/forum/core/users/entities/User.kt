/*
 * Read-only contract for a forum member, implemented by DTO-backed, official, constant,
 * placeholder and delegating variants.
 */
package com.privovio.forum.core.users.entities

interface User {

    fun id(): Long

    fun channelId(): Long

    fun nickName(): String

    fun headImageUrl(): String

    fun biography(): String

    fun isBindingCellphone(): Boolean

    fun level(): Int

    fun relation(): Relation

    fun type(): Type

    fun equippedBadgeId(): Int

    fun isKol(): Boolean

    /**
     * DTOUser and DummyUser always report USER, OfficialUserImpl always reports OFFICIAL.
     */
    enum class Type {
        USER,
        OFFICIAL
    }
}
