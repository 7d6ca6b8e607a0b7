package com.privovio.community.source.local.photo

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.concurrent.TimeUnit

/**
 * 上傳用的暫存圖檔；[timeMillis] 之後刪除
 */
@Entity(tableName = "photopaths")
data class PhotoPath(
    @PrimaryKey val path: String,
    val timeMillis: Long = System.currentTimeMillis() + TimeUnit.DAYS.toMillis(1)
)
