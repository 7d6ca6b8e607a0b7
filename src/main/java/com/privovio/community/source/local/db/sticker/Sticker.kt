/*
 * Room entity for stored stickers; createTime defaults to epoch milliseconds at construction, and
 * the Taiwan locale does not change that value.
 */
package com.privovio.community.source.local.db.sticker

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import java.util.Calendar
import java.util.Locale

/**
 * The unique index makes a second row with the same remoteUrl conflict on insert.
 */
@Entity(tableName = "sticker", indices = [Index(value = ["remoteUrl"], unique = true)])
data class Sticker(
    @PrimaryKey(autoGenerate = true) val id: Long? = null,
    val folderImage: String = "",
    val remoteUrl: String = "",
    val createTime: Long = Calendar.getInstance(Locale.TAIWAN).timeInMillis
)
