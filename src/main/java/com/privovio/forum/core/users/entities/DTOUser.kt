/*
 * User backed by a UserDTO for its profile fields, with relation, channelId and KOL status
 * supplied by the caller alongside the DTO.
 */
package com.privovio.forum.core.users.entities

import com.privovio.forum.core.repositories.users.dto.UserDTO

class DTOUser(private val dto:UserDTO,private val relation: Relation,
              private val channelId:Long,
              private val isKol: Boolean) : User {
    override fun id(): Long = dto.id()

    override fun nickName(): String = dto.nickName()

    override fun headImageUrl(): String = dto.headImageUrl()

    override fun channelId(): Long = channelId

    override fun level(): Int = dto.level()

    override fun isBindingCellphone(): Boolean = dto.isBindingCellphone()

    override fun equippedBadgeId(): Int = dto.equippedBadgeId()

    override fun biography(): String = dto.biography()

    override fun relation(): Relation = relation

    /**
     * The type is always USER no matter what the DTO holds.
     */
    override fun type(): User.Type = User.Type.USER

    override fun isKol(): Boolean = isKol
}
