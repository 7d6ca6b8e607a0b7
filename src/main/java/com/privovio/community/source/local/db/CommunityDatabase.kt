/*
 * Declares the Room database at version 2, with six entity tables and a shared Converters class,
 * and exposes one abstract accessor per DAO for Room to implement. OpenCallback prunes data each
 * time the database opens. It deletes rows older than a week from a caller-given table and time
 * column, deletes expired member_info rows, then reads photopaths and enqueues a WorkManager
 * deletion job for every entry whose time has passed. migration1To2 upgrades a version 1 file by
 * adding the announcement flag to forumposts.
 */
package com.privovio.community.source.local.db

import android.content.Context
import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.work.WorkManager
import com.privovio.community.source.local.db.sticker.Sticker
import com.privovio.community.source.local.db.sticker.StickerDao
import com.privovio.community.source.local.db.sticker.StickerLocal
import com.privovio.community.source.local.db.sticker.StickerLocalDao
import com.privovio.community.source.local.forumpost.ForumPostDao
import com.privovio.community.source.local.forumpost.ForumPostLocal
import com.privovio.community.source.local.labelstock.StockTagLocal
import com.privovio.community.source.local.labelstock.TagDao
import com.privovio.community.source.local.labelstock.TagHistoryDao
import com.privovio.community.source.local.memberinfo.MemberInfo
import com.privovio.community.source.local.memberinfo.MemberInfoDao
import com.privovio.community.source.local.photo.PhotoPath
import com.privovio.community.source.local.photo.PhotoPathDao
import com.privovio.community.source.local.video.VideoDao
import com.privovio.community.source.local.writing.WritingDao
import com.privovio.community.source.local.youtubevideo.YoutubeVideoDao
import com.privovio.community.utils.camara.PhotoTempFileRemoveWorker
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * Raising version needs a matching Migration or a destructive fallback on the builder, otherwise
 * Room fails when opening an older file; exportSchema false means no schema JSON is written.
 */
@Database(
    entities = [ForumPostLocal::class, MemberInfo::class, StockTagLocal::class, PhotoPath::class, Sticker::class, StickerLocal::class],
    version = 2,
    exportSchema = false
)
@TypeConverters(Converters::class)
internal abstract class CommunityDatabase: RoomDatabase() {
    abstract fun memberInfoDao(): MemberInfoDao
    abstract fun writingDao(): WritingDao
    abstract fun tagHistoryDao(): TagHistoryDao
    abstract fun stockTagDao(): TagDao
    abstract fun pathDao(): PhotoPathDao
    abstract fun youtubeVideoDao(): YoutubeVideoDao
    abstract fun videoDao(): VideoDao
    abstract fun postDao(): com.privovio.community.source.local.forumpost.ForumPostDao
    abstract fun stickerLocalDao(): StickerLocalDao
    abstract fun stickerDao(): StickerDao

    /**
     * open 時的處理
     * 清除一週前的資料
     */
    class OpenCallback(private val context: Context,
                       private val tableName: String,
                       private val timeName: String): Callback() {
        /**
         * This runs on every open, after any creation or migration, so the pruning below repeats
         * each time the database is opened.
         */
        override fun onOpen(db: SupportSQLiteDatabase) {
            super.onOpen(db)

            /**
             * 清除expiredTime小於現在時間的紀錄
             */
            val current = Calendar.getInstance(Locale.TAIWAN).timeInMillis
            // For example, with current at 1,000,000,000,000 ms, oneWeekAgo is 999,395,200,000 ms,
            // which is 604,800,000 ms earlier.
            val oneWeekAgo = current - TimeUnit.DAYS.toMillis(7)
            // The strict < keeps a row stamped exactly one week ago, while the member_info delete
            // below uses <=, so a row expiring at this instant is removed.
            db.execSQL("DELETE FROM $tableName WHERE $timeName < $oneWeekAgo")
            db.execSQL("DELETE FROM member_info WHERE expired_time <= $current")

            /**
             * 清除本機圖片cache
             */
            db.query("SELECT * from photopaths").use { cursor ->
                val photoPaths = mutableListOf<PhotoPath>()
                // An empty table makes moveToFirst return false and leaves the list empty.
                if (cursor.moveToFirst()) {
                    while (true) {
                        // If either column is absent, the scan stops and keeps whatever rows were
                        // already collected.
                        val pathColumnIndex = cursor.getColumnIndex("path")
                        if (pathColumnIndex == -1) {
                            break
                        }
                        val timeMillisIndex = cursor.getColumnIndex("timeMillis")
                        if (timeMillisIndex == -1) {
                            break
                        }

                        // Rows with a null path are skipped, but the loop still moves on to the
                        // next row.
                        cursor.getString(pathColumnIndex)?.let { path ->
                            val timeMillis = cursor.getLong(timeMillisIndex)
                            PhotoPath(path, timeMillis).let { col ->
                                photoPaths.add(col)
                            }
                        }

                        if (cursor.moveToNext().not()) {
                            break
                        }
                    }
                }
                // This method deletes no photopaths rows, so an entry whose time has passed is
                // enqueued again on every open, with its own work request each time.
                photoPaths.forEach { photoPath ->
                    if (photoPath.timeMillis < current) {
                        /**
                         * 啟動工作刪除檔案
                         */
                        WorkManager.getInstance(context).enqueue(
                            PhotoTempFileRemoveWorker.createPhotoDeleteWork(photoPath = photoPath)
                        )
                    }
                }
            }
        }
    }

    companion object {
        /**
         * The DEFAULT 0 is required because SQLite cannot add a NOT NULL column without a default;
         * every existing post becomes a non-announcement.
         */
        val migration1To2 = object : Migration(1, 2) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE forumposts ADD COLUMN is_announcement INTEGER NOT NULL DEFAULT 0")
            }
        }
    }
}
