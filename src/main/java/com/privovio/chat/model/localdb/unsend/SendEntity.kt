package com.privovio.chat.model.localdb.unsend

import androidx.room.Entity

/**
 * 送出後還沒等到伺服器帶回的訊息；[state] 是送出時帶上的識別
 */
@Entity(tableName = "un_send", primaryKeys = ["chatRoomId", "state"])
data class SendEntity(
    val chatRoomId: Long,
    val state: String,
    val json: String
)
