/*
 * Room database for sent, pending-send and sticker query entities, reached through three DAOs,
 * with one instance per process that is created on first use.
 */
package com.privovio.chat.model.localdb

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.privovio.chat.model.localdb.hassend.ChatDao
import com.privovio.chat.model.localdb.hassend.HasSendEntity
import com.privovio.chat.model.localdb.sticker.StickerDao
import com.privovio.chat.model.localdb.sticker.StickerQueryEntity
import com.privovio.chat.model.localdb.unsend.SendDao
import com.privovio.chat.model.localdb.unsend.SendEntity

@Database(entities = [HasSendEntity::class, SendEntity::class, StickerQueryEntity::class], version = 1)
abstract class ChatRoomDatabase : RoomDatabase() {
    abstract fun chatDao(): ChatDao
    abstract fun sendDao(): SendDao
    abstract fun stickerDao(): StickerDao

    companion object {

        /**
         * Volatile makes a value written by one thread visible to the unlocked first check in
         * other threads.
         */
        @Volatile
        private var INSTANCE: ChatRoomDatabase? = null

        fun getInstance(context: Context): ChatRoomDatabase {
            return INSTANCE ?: synchronized(this) {
                // Checking again inside the lock stops two threads that both saw null from each
                // building a database; the application context keeps the singleton from holding an
                // Activity.
                INSTANCE ?: Room.databaseBuilder(
                    context.applicationContext,
                    ChatRoomDatabase::class.java,
                    "chat_room_database"
                )
                    .addMigrations(ChatMigration())
                    .fallbackToDestructiveMigration()
                    .build().also {
                        INSTANCE = it
                    }
            }
        }
    }

}
