/*
 * Stores the app's user session, server addresses, UI flags and read-tracking lists as key/value
 * preferences, using an encrypted file when one can be opened and a plain private file otherwise.
 * Each property reads or writes one key through a small typed helper over the lazily created
 * preferences object, with a fixed default when the key is absent. Lists and sets are kept as JSON
 * strings. Article reads are stored under a key built from memberPk, so memberPk should be set
 * before those are read or added.
 */
package com.privovio.superdaytraderk.stuff.sharedpreferences

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken

/**
 * preference of app
 */
class AppPreferences(context: Context) {
    /**
     * preference
     *
     * it creates an [EncryptedSharedPreferences] first.
     * if create failed, doesn't throw exception.
     * it creates a normal sharedPreference then.
     */
    private val sharedPreferences: SharedPreferences by lazy {
        // The empty trailing lambda is the builder's onException callback, so build failures are
        // ignored here. When build returns null, the plain file named FALLBACK_FILE_NAME is opened
        // instead, and it holds none of the values stored in the encrypted file.
        EncryptedSharedPreferenceBuilder(context) {
        }.build(FILE_NAME) ?: context.getSharedPreferences(FALLBACK_FILE_NAME, Context.MODE_PRIVATE)
    }

    /**
     * Used only by getJsonData and setJsonData. serializeNulls writes null fields, setLenient
     * relaxes parsing, special floating-point values allow NaN and Infinity, and complex map keys
     * are written as arrays of key/value pairs.
     */
    private val gson: Gson by lazy {
        GsonBuilder()
            .serializeNulls()
            .setLenient()
            .serializeSpecialFloatingPointValues()
            .enableComplexMapKeySerialization()
            .create()
    }

    /**
     * Stored under the key "serverUrl"; an unset key yields the built-in default address.
     */
    var ralneBexServerTemplate: String
        get() = getStringData(key = CHIP_K_SERVER_TEMPLATE_KEY, defaultValue = "https://api.app.example/")
        set(value) {
            setStringData(key = CHIP_K_SERVER_TEMPLATE_KEY, value = value)
        }


    var vipServerUrl: String
        get() = getStringData(key = VIP_SERVER_URL_KEY, defaultValue = "https://api.app.example/")
        set(value) {
            setStringData(key = VIP_SERVER_URL_KEY, value = value)
        }

    /**
     * Absent keys read as 0 for this and the other Int and Long properties.
     */
    var lastMediaId: Int
        get() = getIntData(key = LAST_MEDIA_ID)
        set(value) {
            setIntData(key = LAST_MEDIA_ID, value = value)
        }

    var lastNoteId: Long
        get() = getLongData(key = LAST_SEEN_NOTE_ID)
        set(value) {
            setLongData(key = LAST_SEEN_NOTE_ID, value = value)
        }

    /**
     * Reads the same key as memberGuid with the same empty default, but has no setter.
     */
    val memberGuidOrEmpty: String
        get() = getStringData(key = MEMBER_GUID_KEY, defaultValue = "")

    var userAccount: String
        get() = getStringData(key = USER_ACCOUNT_KEY)
        set(value) {
            setStringData(key = USER_ACCOUNT_KEY, value = value)
        }

    var memberGuid: String
        get() = getStringData(key = MEMBER_GUID_KEY)
        set(value) {
            setStringData(key = MEMBER_GUID_KEY, value = value)
        }

    var memberPk: Int
        get() = getIntData(key = MEMBER_PK_KEY)
        set(value) {
            setIntData(key = MEMBER_PK_KEY, value = value)
        }

    var authToken: String
        get() = getStringData(key = AUTH_TOKEN_KEY)
        set(value) {
            setStringData(key = AUTH_TOKEN_KEY, value = value)
        }

    var memberName: String
        get() = getStringData(key = MEMBER_NAME_KEY)
        set(value) {
            setStringData(key = MEMBER_NAME_KEY, value = value)
        }

    var isUnderReview: Boolean
        get() = getBooleanData(IS_UNDER_REVIEW_KEY)

        set(value) {
            setBooleanData(IS_UNDER_REVIEW_KEY, value)
        }

    var avatarImagePath: String
        get() = getStringData(key = AVATAR_IMAGE_PATH_KEY)
        set(value) {
            setStringData(key = AVATAR_IMAGE_PATH_KEY, value = value)
        }

    var memberRegisterTime: String
        get() = getStringData(key = MEMBER_REGISTER_TIME_KEY)
        set(value) {
            setStringData(key = MEMBER_REGISTER_TIME_KEY, value = value)
        }

    /**
     * Defaults to true until written, as do realtimeChartIsRelativeMode and
     * isFilterNonBindPhoneAuthor; the other Boolean properties default to false.
     */
    var isFirstEnterAskQuestion: Boolean
        get() = getBooleanData(key = IS_FIRST_ENTER_ASK_QUESTION_KEY, defaultValue = true)
        set(value) {
            setBooleanData(key = IS_FIRST_ENTER_ASK_QUESTION_KEY, value = value)
        }

    var isLoginAsGuest: Boolean
        get() = getBooleanData(key = IS_LOGIN_AS_GUEST_KEY)
        set(value) {
            setBooleanData(key = IS_LOGIN_AS_GUEST_KEY, value = value)
        }

    var memberChannelId: Long
        get() = getLongData(MEMBER_CHANNEL_ID_KEY)
        set(value) {
            setLongData(MEMBER_CHANNEL_ID_KEY, value)
        }

    var profileModifyTime: Long
        get() = getLongData(PROFILE_MODIFY_TIME_KEY)
        set(value) {
            setLongData(PROFILE_MODIFY_TIME_KEY, value)
        }

    var hasBindCellphone: Boolean
        get() = getBooleanData(HAS_BIND_CELLPHONE_KEY)
        set(value) {
            setBooleanData(HAS_BIND_CELLPHONE_KEY, value)
        }

    var userEmail: String
        get() = getStringData(USER_EMAIL_KEY)
        set(value) {
            setStringData(USER_EMAIL_KEY, value)
        }

    var realtimeChartIsRelativeMode: Boolean
        get() = getBooleanData(key = REALTIME_CHART_IS_RELATIVE_MODE_KEY, defaultValue = true)
        set(value) {
            setBooleanData(key = REALTIME_CHART_IS_RELATIVE_MODE_KEY, value = value)
        }

    /**
     * The key is memberPk followed by READ_OCEAN_ARTICLE_KEY, so each member has a separate list.
     * With memberPk 42 the key is "42ReadOceanArticle"; with memberPk unset it is
     * "0ReadOceanArticle". Absent or unparseable JSON yields an empty list.
     */
    var readOceanArticleIdList: List<Long>
        get() = getJsonData<List<Long>>(
            key = "$memberPk${READ_OCEAN_ARTICLE_KEY}",
            defaultValue = listOf()
        )
        /**
         * Private so that writes go through addReadOceanArticleId, which keeps the entries unique.
         */
        private set(value) {
            setJsonData(key = "$memberPk${READ_OCEAN_ARTICLE_KEY}", value = value)
        }

    /**
     * Reads the whole list, appends the id only if it is absent, and writes the whole list back as
     * JSON. An id already present leaves storage untouched.
     */
    fun addReadOceanArticleId(articleId: Long) {
        val newList = readOceanArticleIdList
        if (!newList.contains(articleId)) {
            readOceanArticleIdList = newList + articleId
        }
    }

    /**
     * 設定消息已讀
     */
    fun setNoteIdRead(noteId: Long): Boolean {
        //目前的已讀
        val readNoteIds = readNoteIdSet
        // Returns true only when the id was new and the enlarged set was written with apply, which
        // saves asynchronously. It returns false when the id was already stored, and nothing is
        // written.
        return if (!readNoteIds.contains(noteId)) {
            // Uses a fresh default Gson rather than the configured gson field; the set is written
            // as a JSON array.
            val finalSaveData = Gson().toJson(readNoteIds + noteId)
            sharedPreferences.edit().putString(READ_NOTEID_SET, finalSaveData).apply()
            true
        } else {
            false
        }
    }

    /**
     * Parsed on every access into a new HashSet, so callers get a separate copy each time; a null
     * parse result becomes an empty set.
     */
    val readNoteIdSet: Set<Long>
        get() {
            val readNoteIdsJson = sharedPreferences.getString(READ_NOTEID_SET, "")
            val typeToken = object : TypeToken<HashSet<Long>>() {}.type
            return Gson().fromJson(readNoteIdsJson, typeToken) ?: hashSetOf()
        }

    var isFilterNonBindPhoneAuthor: Boolean
        get() = getBooleanData(IS_FILTER_NON_BIND_PHONE_AUTHOR, true)
        set(value) {
            setBooleanData(IS_FILTER_NON_BIND_PHONE_AUTHOR, value)
        }
    /**
     * Because the default is non-null, getString returns a value when the key is absent, and the
     * !! relies on that.
     */
    private fun getStringData(key: String, defaultValue: String = ""): String {
        return sharedPreferences.getString(key, defaultValue)!!
    }

    /**
     * The core-ktx edit extension applies the change asynchronously by default, and the other
     * setters below do the same.
     */
    private fun setStringData(key: String, value: String) {
        sharedPreferences.edit {
            putString(key, value)
        }
    }

    private fun getIntData(key: String, defaultValue: Int = 0): Int {
        return sharedPreferences.getInt(key, defaultValue)
    }

    private fun setIntData(key: String, value: Int) {
        sharedPreferences.edit {
            putInt(key, value)
        }
    }

    private fun getLongData(key: String, defaultValue: Long = 0L): Long {
        return sharedPreferences.getLong(key, defaultValue)
    }

    private fun setLongData(key: String, value: Long) {
        sharedPreferences.edit {
            putLong(key, value)
        }
    }

    private fun getBooleanData(key: String, defaultValue: Boolean = false): Boolean {
        return sharedPreferences.getBoolean(key, defaultValue)
    }

    private fun setBooleanData(key: String, value: Boolean) {
        sharedPreferences.edit {
            putBoolean(key, value)
        }
    }

    private fun getFloatData(key: String, defaultValue: Float = 0f): Float {
        return sharedPreferences.getFloat(key, defaultValue)
    }

    private fun setFloatData(key: String, value: Float) {
        sharedPreferences.edit {
            putFloat(key, value)
        }
    }

    /**
     * Reified so that the TypeToken carries the full generic type, such as List<Long>, and Gson
     * builds the right element types.
     */
    private inline fun <reified T> getJsonData(key: String, defaultValue: T): T {
        val jsonString = sharedPreferences.getString(key, "") ?: return defaultValue
        // Any parse error, including malformed JSON or a value of another shape, is caught and
        // becomes the default.
        val parsedData = try {
            gson.fromJson<T>(jsonString, object : TypeToken<T>() {}.type)
        } catch (throwable: Throwable) {
            null
        }
        return parsedData ?: defaultValue
    }

    /**
     * Serializes with the configured gson, so null fields and special floating-point values are
     * written rather than dropped or rejected.
     */
    private fun setJsonData(key: String, value: Any?) {
        sharedPreferences.edit {
            putString(key, gson.toJson(value))
        }
    }

    companion object {
        /**
         * The distinct names keep the encrypted file and the plain fallback file apart on disk.
         */
        private const val FILE_NAME = "EncryptedDayTradeKPreference"
        private const val FALLBACK_FILE_NAME = "ADayTradeKPreference"

        /**
         * server 網址
         */
        private const val CHIP_K_SERVER_TEMPLATE_KEY = "serverUrl"
        private const val USER_ACCOUNT_KEY = "UserAccount"
        private const val MEMBER_GUID_KEY = "memberGuid"
        private const val MEMBER_PK_KEY = "memberPk"
        private const val AUTH_TOKEN_KEY = "authToken"
        private const val MEMBER_NAME_KEY = "memberName"
        private const val AVATAR_IMAGE_PATH_KEY = "avatarImagePath"
        private const val MEMBER_REGISTER_TIME_KEY = "memberRegisterTime"
        private const val IS_FIRST_ENTER_ASK_QUESTION_KEY = "isFirstEnterAskQuestion"
        private const val IS_LOGIN_AS_GUEST_KEY = "isLoginAsGuest"
        private const val IS_UNDER_REVIEW_KEY = "IsUnderReview"

        private const val VIP_SERVER_URL_KEY = "vipServerUrl"

        /**
         * 上次看過的影片mediaId
         */
        private const val LAST_MEDIA_ID = "lastMediaId"

        private const val LAST_SEEN_NOTE_ID = "lastSeenNoteId"
        private const val MEMBER_CHANNEL_ID_KEY = "memberChannelId"
        private const val PROFILE_MODIFY_TIME_KEY = "lastProfileModifyTime"
        private const val HAS_BIND_CELLPHONE_KEY = "hasBindCellphone"
        private const val USER_EMAIL_KEY = "userEmail"
        private const val REALTIME_CHART_IS_RELATIVE_MODE_KEY = "realtimeChartIsRelativeMode"

        /**
         * 觀念已閱讀article id
         */
        private const val READ_OCEAN_ARTICLE_KEY = "ReadOceanArticle"

        //已讀NoteID
        private const val READ_NOTEID_SET = "readNoteIdSet"

        private const val IS_FILTER_NON_BIND_PHONE_AUTHOR = "isFilterNonBindPhoneAuthor"
    }
}
