/*
 * Room access to has_send. insert replaces the row with the same room and message id, getMessages
 * returns one room's rows by ascending message id, and delete removes a single message.
 */
package com.privovio.chat.model.localdb.hassend

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface ChatDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(entity: HasSendEntity)

    @Query("SELECT * FROM has_send WHERE chatRoomId = :chatRoomId ORDER BY id")
    suspend fun getMessages(chatRoomId: Long): List<HasSendEntity>

    @Query("DELETE FROM has_send WHERE chatRoomId = :chatRoomId AND id = :id")
    suspend fun delete(chatRoomId: Long, id: Long)
}
