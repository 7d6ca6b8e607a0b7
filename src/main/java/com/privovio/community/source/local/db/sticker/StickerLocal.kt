/*
 * Room entity pairing an image URL with its folder image URL; a null id is generated on insert.
 */
package com.privovio.community.source.local.db.sticker

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "stickerLocal")
data class StickerLocal constructor(
    @PrimaryKey(autoGenerate = true) val id:Long? = null,
    val imageUrl:String,
    val folderImageUrl:String
)
