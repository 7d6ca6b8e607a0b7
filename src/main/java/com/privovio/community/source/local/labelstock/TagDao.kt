/*
 * Room DAO for stock tags: emptyTags deletes every row, insertTags writes rows, replacing any with
 * the same stockKey, and returns their row ids.
 */
package com.privovio.community.source.local.labelstock

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface TagDao {
    @Query("DELETE FROM stock_tags")
    suspend fun emptyTags()

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertTags(vararg tags: StockTagLocal): List<Long>
}
