/*
 * Placeholder User with fixed empty values: -1 for ids and badge, empty strings, level 0, relation
 * NONE and ordinary USER type.
 */
package com.privovio.forum.core.users.entities

class DummyUser : User {
    override fun relation(): Relation = Relation.NONE

    override fun type(): User.Type  = User.Type.USER

    override fun biography(): String = ""

    override fun channelId(): Long  = -1

    override fun equippedBadgeId(): Int  = -1

    override fun headImageUrl(): String = ""

    /**
     * An id of -1 is the same value ConstUser uses by default.
     */
    override fun id(): Long  = -1

    override fun isBindingCellphone(): Boolean  = false

    override fun isKol(): Boolean = false

    override fun level(): Int  = 0

    override fun nickName(): String  = ""
}
