/*
 * Room DAO that writes forum posts, replacing rows with the same id and returning their row ids.
 */
package com.privovio.community.source.local.forumpost

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy

@Dao
interface ForumPostDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertPost(vararg postList: ForumPostLocal): List<Long>
}
