package com.privovio.chat.model.localdb.hassend

import androidx.room.Entity

/**
 * 聊天室已送達的一則訊息（伺服器送來的 JSON 原文），重新進入聊天室時先顯示
 */
@Entity(tableName = "has_send", primaryKeys = ["chatRoomId", "id"])
data class HasSendEntity(
    val chatRoomId: Long,
    val id: Long,
    val json: String
)
