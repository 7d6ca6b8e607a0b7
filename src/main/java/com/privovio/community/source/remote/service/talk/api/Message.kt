package com.privovio.community.source.remote.service.talk.api

/**
 * 聊天室訊息
 *
 * @property messageType 1 文字、2 圖片、4 貼圖
 * @property speakerType 1 他人、2 管理者、3 自己
 * @property createTime 秒
 */
data class Message(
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
