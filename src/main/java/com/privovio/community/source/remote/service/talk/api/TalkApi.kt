/*
 * Response shapes for the chat room calls: join and permission flags, each room's latest status
 * with its unread messages, and a plain message list.
 */
package com.privovio.community.source.remote.service.talk.api

/**
 * 是否已加入聊天室、是否有權限
 */
data class RoomAuth(val isJoin: Boolean?, val hasAuth: Boolean?)

/**
 * 各聊天室的最新狀態
 */
data class GetRoomLatestMessages(val roomInfos: List<RoomLatestInfo>?) {
    /**
     * @property statusCode 這次讀到的位置，下次帶回來只取之後的新訊息
     */
    data class RoomLatestInfo(
        val roomId: Int?,
        val statusCode: Int?,
        val onlineMemberCount: Int?,
        val unReadMessages: List<Message>?
    )
}

data class MessageListResult(val messages: List<Message>?)
