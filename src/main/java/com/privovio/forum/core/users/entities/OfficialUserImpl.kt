/*
 * Adapts an OfficialUser to User, mapping its name, head image and description onto the user
 * fields and always reporting type OFFICIAL.
 */
package com.privovio.forum.core.users.entities

import com.privovio.forum.core.officials.entities.OfficialUser

class OfficialUserImpl(private val officialUser: OfficialUser) : User {
    override fun id(): Long = officialUser.id()

    override fun nickName(): String  = officialUser.name()

    override fun headImageUrl(): String  = officialUser.headImage()

    override fun biography(): String = officialUser.description()

    override fun relation(): Relation = Relation.NONE

    override fun type(): User.Type  = User.Type.OFFICIAL

    /**
     * Fields with no source in OfficialUser get the same placeholder values as DummyUser: -1,
     * false, false and level 0.
     */
    override fun channelId(): Long = -1
    override fun equippedBadgeId(): Int = -1
    override fun isBindingCellphone(): Boolean = false
    override fun isKol(): Boolean = false
    override fun level(): Int = 0
}
