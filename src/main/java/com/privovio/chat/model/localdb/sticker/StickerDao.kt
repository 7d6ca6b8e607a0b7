/*
 * Room access to sticker_history. insert replaces the row for the same user, package and sticker,
 * which refreshes its usedTime. getHistory returns the newest rows first, up to the limit.
 */
package com.privovio.chat.model.localdb.sticker

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface StickerDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(entity: StickerQueryEntity)

    /**
     * 最近用過的在前
     */
    @Query("SELECT * FROM sticker_history WHERE userId = :userId ORDER BY usedTime DESC LIMIT :limit")
    suspend fun getHistory(userId: Long, limit: Int): List<StickerQueryEntity>
}
