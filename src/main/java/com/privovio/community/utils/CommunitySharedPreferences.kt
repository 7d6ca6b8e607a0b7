/*
 * Wraps a SharedPreferences with typed getters and setters for settings the host app passes in,
 * plus the sticker cache expiry. Every getter reads the store again, so a value set earlier shows
 * on the next read, and every setter writes through apply(). Missing strings read as empty and
 * missing numbers as 0, except the channel id, which reads -1. Lists are stored as one
 * comma-joined string and split back on read.
 */
package com.privovio.community.utils

import android.content.SharedPreferences
import com.privovio.community.variable.forum.post.head.Author

/**
 * 社群的設定：主程式開啟社群時傳入的會員、社團與權限，以及貼圖快取的期限
 */
class CommunitySharedPreferences(private val sharedPreferences: SharedPreferences) {

    val appId: Int get() = sharedPreferences.getInt(KEY_APP_ID, 0)
    val guid: String get() = sharedPreferences.getString(KEY_GUID, null).orEmpty()
    /**
     * Reads -1 when never set, unlike the other numeric keys, which read 0.
     */
    val communityChannelId: Long get() = sharedPreferences.getLong(KEY_COMMUNITY_CHANNEL_ID, -1L)
    val providerAuthority: String get() = sharedPreferences.getString(KEY_PROVIDER_AUTHORITY, null).orEmpty()
    val authorId: Long get() = sharedPreferences.getLong(KEY_AUTHOR_ID, 0L)
    val course: String get() = sharedPreferences.getString(KEY_COURSE, null).orEmpty()
    val notesTags: List<String> get() = list(KEY_NOTES_TAGS)
    val coAuthorIds: List<String> get() = list(KEY_CO_AUTHOR_IDS)
    val isProUser: Boolean get() = sharedPreferences.getBoolean(KEY_PRO_USER, false)
    val utmTerm: String get() = sharedPreferences.getString(KEY_UTM_TERM, null).orEmpty()

    /**
     * 主程式傳入的作者（會員自己）
     */
    val author: Author
        get() = Author(
            id = authorId,
            profileUrl = sharedPreferences.getString(KEY_PROFILE_URL, null).orEmpty(),
            displayName = sharedPreferences.getString(KEY_DISPLAY_NAME, null).orEmpty(),
            ranking = Author.UserRanking.Normal
        )

    /**
     * 貼圖快取到期的時間（毫秒）
     */
    var stickerExpiredTime: Long
        get() = sharedPreferences.getLong(KEY_STICKER_EXPIRED_TIME, 0L)
        set(value) = sharedPreferences.edit().putLong(KEY_STICKER_EXPIRED_TIME, value).apply()

    fun setAppId(appId: Int) = sharedPreferences.edit().putInt(KEY_APP_ID, appId).apply()
    fun setGuid(guid: String) = putString(KEY_GUID, guid)
    fun setCommunityChannelId(channelId: Long) =
        sharedPreferences.edit().putLong(KEY_COMMUNITY_CHANNEL_ID, channelId).apply()
    fun setProviderAuthority(authority: String) = putString(KEY_PROVIDER_AUTHORITY, authority)
    fun setAuthorId(authorId: Long) = sharedPreferences.edit().putLong(KEY_AUTHOR_ID, authorId).apply()
    fun setProfileUrl(url: String) = putString(KEY_PROFILE_URL, url)
    fun setDisplayName(name: String) = putString(KEY_DISPLAY_NAME, name)
    fun setCourse(course: String) = putString(KEY_COURSE, course)
    /**
     * Items are joined with commas and list() splits on every comma, so an item must contain no
     * comma to read back unchanged; blank items are dropped on read.
     */
    fun setNotesTags(tags: List<String>) = putString(KEY_NOTES_TAGS, tags.joinToString(","))
    fun setCoAuthorIds(ids: List<String>) = putString(KEY_CO_AUTHOR_IDS, ids.joinToString(","))
    fun setProUser(isProUser: Boolean) = sharedPreferences.edit().putBoolean(KEY_PRO_USER, isProUser).apply()
    fun setUtmTerm(utmTerm: String) = putString(KEY_UTM_TERM, utmTerm)

    /**
     * All string setters go through here; apply() updates the in-memory values at once, so a
     * following getter already sees the new value while the disk write is queued.
     */
    private fun putString(key: String, value: String) = sharedPreferences.edit().putString(key, value).apply()

    /**
     * An unset key reads as an empty string, which split turns into one blank item that the filter
     * drops; e.g. a stored "a,,b" reads back as [a, b].
     */
    private fun list(key: String): List<String> =
        sharedPreferences.getString(key, null).orEmpty().split(',').filter { it.isNotBlank() }

    /**
     * Stored values are found only by these exact keys; renaming one leaves values saved under the
     * old key unread.
     */
    private companion object {
        const val KEY_APP_ID = "community_app_id"
        const val KEY_GUID = "community_guid"
        const val KEY_COMMUNITY_CHANNEL_ID = "community_channel_id"
        const val KEY_PROVIDER_AUTHORITY = "community_provider_authority"
        const val KEY_AUTHOR_ID = "community_author_id"
        const val KEY_PROFILE_URL = "community_profile_url"
        const val KEY_DISPLAY_NAME = "community_display_name"
        const val KEY_COURSE = "community_course"
        const val KEY_NOTES_TAGS = "community_notes_tags"
        const val KEY_CO_AUTHOR_IDS = "community_co_author_ids"
        const val KEY_PRO_USER = "community_is_pro_user"
        const val KEY_UTM_TERM = "community_utm_term"
        const val KEY_STICKER_EXPIRED_TIME = "community_sticker_expired_time"
    }
}
