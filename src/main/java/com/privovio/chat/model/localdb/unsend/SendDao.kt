/*
 * Room access to un_send pending rows. insert replaces the row with the same room and state, and
 * delete removes that row once the state comes back.
 */
package com.privovio.chat.model.localdb.unsend

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface SendDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(entity: SendEntity)

    @Query("DELETE FROM un_send WHERE chatRoomId = :chatRoomId AND state = :state")
    suspend fun delete(chatRoomId: Long, state: String)
}
