/*
 * Room DAO for used stickers: getAll is observed as LiveData, newest createTime first, and insert
 * replaces any row sharing the primary key.
 */
package com.privovio.community.source.local.db.sticker

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

/**
 * 用過的貼圖，最近用的在前；同一張再用時移到最前面
 */
@Dao
interface StickerDao {
    @Query("SELECT * FROM sticker ORDER BY createTime DESC")
    fun getAll(): LiveData<List<Sticker>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(sticker: Sticker): Long
}
