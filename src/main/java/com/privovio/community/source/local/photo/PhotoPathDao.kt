/*
 * Room DAO for temporary upload image paths: insertPath replaces a row with the same path,
 * queryAll reads every row, and deletePath removes one path.
 */
package com.privovio.community.source.local.photo

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface PhotoPathDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertPath(path: PhotoPath): Long

    @Query("SELECT * FROM photopaths")
    fun queryAll(): List<PhotoPath>

    @Query("DELETE FROM photopaths WHERE path = :path")
    fun deletePath(path: String)
}
