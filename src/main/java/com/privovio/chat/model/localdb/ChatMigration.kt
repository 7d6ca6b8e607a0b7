/*
 * Declares the step from schema 1 to 2 as a no-op, so tables and rows are left as they are.
 */
package com.privovio.chat.model.localdb

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * 聊天室資料庫的升級。目前只有第 1 版，沒有要搬的資料：這一步留給第 2 版，不會被執行。
 */
internal class ChatMigration : Migration(1, 2) {
    override fun migrate(db: SupportSQLiteDatabase) {
    }
}
