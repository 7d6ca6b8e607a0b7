/*
 * Response read when entering a chat room, holding pinned additional messages and the latest
 * messages as two separate lists of their own element types.
 */
package com.privovio.community.source.remote.service.talk.api.getroombeginningmessage

/**
 * 進入聊天室時的訊息：置頂的附加訊息與最後幾則
 */
data class GetRoomBeginningMessage(
    val additionalMessages: List<AdditionalMessage>?,
    val lastMessages: List<LastMessage>?
) {
    /**
     * Same fields as Message in the talk api package, but a distinct type, so it must be copied
     * field by field wherever a Message is expected.
     */
    data class AdditionalMessage(
        val messageId: Long?,
        val message: String?,
        val messageType: Int?,
        val memberPK: Int?,
        val speakerType: Int?,
        val memberImage: String?,
        val nickName: String?,
        val imageName: String?,
        val thumbnialName: String?,
        val thumbnialWidth: Int?,
        val thumbnialHeight: Int?,
        val isPrivate: Boolean?,
        val targetMemberPK: Int?,
        val createTime: Long?
    )

    /**
     * Same field set as AdditionalMessage; as a separate data class it never compares equal to
     * one, even with identical values.
     */
    data class LastMessage(
        val messageId: Long?,
        val message: String?,
        val messageType: Int?,
        val memberPK: Int?,
        val speakerType: Int?,
        val memberImage: String?,
        val nickName: String?,
        val imageName: String?,
        val thumbnialName: String?,
        val thumbnialWidth: Int?,
        val thumbnialHeight: Int?,
        val isPrivate: Boolean?,
        val targetMemberPK: Int?,
        val createTime: Long?
    )
}
