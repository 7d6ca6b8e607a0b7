/*
 * Open decorator over another User that forwards every accessor to it unchanged, so a subclass can
 * override only the values it needs to change.
 */
package com.privovio.forum.core.users.entities

/**
 * The constructor is internal, so instances and subclasses can only be created inside this module.
 */
open class WrappedUser internal constructor(private val original:User) : User {
    override fun id(): Long  = original.id()

    override fun channelId(): Long  = original.channelId()

    override fun nickName(): String  = original.nickName()

    override fun headImageUrl(): String  = original.headImageUrl()

    override fun biography(): String  = original.biography()

    override fun isBindingCellphone(): Boolean  = original.isBindingCellphone()

    override fun level(): Int  = original.level()

    /**
     * Relation is delegated too, so a subclass must override this to report a relation other than
     * the wrapped user's.
     */
    override fun relation(): Relation  = original.relation()

    override fun type(): User.Type  = original.type()

    override fun equippedBadgeId(): Int  = original.equippedBadgeId()

    override fun isKol(): Boolean = original.isKol()
}
