/*
 * Room DAO for the cached sticker list; insert uses Room's default abort strategy, so clearing
 * with deleteAll before reinserting avoids key conflicts.
 */
package com.privovio.community.source.local.db.sticker

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query

/**
 * 快取的貼圖清單
 */
@Dao
interface StickerLocalDao {
    @Query("SELECT * FROM stickerLocal")
    fun getAll(): List<StickerLocal>

    @Query("DELETE FROM stickerLocal")
    fun deleteAll()

    @Insert
    fun insert(vararg stickers: StickerLocal)
}
