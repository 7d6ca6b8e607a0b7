package com.privovio.chat.model.localdb.sticker

import androidx.room.Entity

/**
 * 使用者用過的一張貼圖，[usedTime] 為最後一次使用的時間
 */
@Entity(tableName = "sticker_history", primaryKeys = ["userId", "packageId", "stickerId"])
data class StickerQueryEntity(
    val userId: Long,
    val packageId: Int,
    val stickerId: Int,
    val usedTime: Long
)
