/*
 * Fixed-value User whose accessors each return the matching constructor argument, so callers can
 * build one by naming only the fields they care about.
 */
package com.privovio.forum.core.users.entities

/**
 * Defaults match DummyUser: -1 for ids and badge, empty strings, level 0, relation NONE, type USER
 * and not KOL, so ConstUser() reports the same values as DummyUser().
 */
class ConstUser(private val id: Long = -1,
                private val channelId: Long = -1,
                private val nickName: String = "",
                private val headImageUrl: String = "",
                private val biography: String = "",
                private val isBindingCellphone: Boolean = false,
                private val level: Int = 0,
                private val relation: Relation = Relation.NONE,
                private val type: User.Type = User.Type.USER,
                private val equippedBadgeId: Int = -1,
                private val isKol: Boolean = false
) : User {
    override fun id(): Long = id

    override fun channelId(): Long = channelId

    override fun nickName(): String = nickName

    override fun headImageUrl(): String = headImageUrl

    override fun biography(): String = biography

    override fun isBindingCellphone(): Boolean = isBindingCellphone

    override fun level(): Int = level

    override fun relation(): Relation = relation

    /**
     * Unlike DTOUser and DummyUser, the type is whatever the caller passed, so an OFFICIAL
     * constant user is possible.
     */
    override fun type(): User.Type = type

    override fun equippedBadgeId(): Int = equippedBadgeId

    override fun isKol(): Boolean = isKol
}
