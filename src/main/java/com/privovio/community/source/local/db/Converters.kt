/*
 * Room type converters that store Calendar columns as epoch milliseconds and the post header,
 * message and footer as JSON text, each written by a from method and read back by its matching to
 * method.
 */
package com.privovio.community.source.local.db

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.privovio.community.variable.forum.post.footer.PostFooter
import com.privovio.community.variable.forum.post.head.PostHeader
import com.privovio.community.variable.forum.post.message.PostMessage
import java.util.Calendar
import java.util.Locale

/**
 * 貼文欄位存成 JSON，時間存成毫秒
 */
internal class Converters {
    /**
     * One Gson instance serves all six JSON converters.
     */
    private val gson = Gson()

    @TypeConverter
    fun fromCalendar(calendar: Calendar): Long = calendar.timeInMillis

    /**
     * Only the instant is restored from the stored millis; the calendar gets the default time zone
     * and the Taiwan locale.
     */
    @TypeConverter
    fun toCalendar(millis: Long): Calendar = Calendar.getInstance(Locale.TAIWAN).apply { timeInMillis = millis }

    @TypeConverter
    fun fromHeader(header: PostHeader): String = gson.toJson(header)

    @TypeConverter
    fun toHeader(json: String): PostHeader = gson.fromJson(json, PostHeader::class.java)

    @TypeConverter
    fun fromMessage(message: PostMessage): String = gson.toJson(message)

    @TypeConverter
    fun toMessage(json: String): PostMessage = gson.fromJson(json, PostMessage::class.java)

    @TypeConverter
    fun fromFooter(footer: PostFooter): String = gson.toJson(footer)

    @TypeConverter
    fun toFooter(json: String): PostFooter = gson.fromJson(json, PostFooter::class.java)
}
