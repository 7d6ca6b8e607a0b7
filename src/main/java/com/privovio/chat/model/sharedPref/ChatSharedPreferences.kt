/*
 * Keeps the own userId and, for each user, a name and an image under keys made by appending the id
 * to a prefix; for example, user 42's name is stored under "user_name_42". Writes use apply(), so
 * they reach disk later but are visible to reads in the same process right away. knownUser needs a
 * stored name, and a missing image becomes an empty string.
 */
package com.privovio.chat.model.sharedPref

import android.content.Context
import com.privovio.chat.model.variable.ChatUser

/**
 * 聊天室存在裝置上的設定：自己的 userId，與看過的成員（訊息只帶 id 時用來補上名字與頭像）
 */
class ChatSharedPreferences(context: Context) {

    /**
     * Uses the application context, so no Activity passed in is kept alive.
     */
    private val preferences = context.applicationContext.getSharedPreferences(NAME, Context.MODE_PRIVATE)

    /**
     * 加入聊天室後才有；0 為尚未加入
     */
    var userId: Long
        get() = preferences.getLong(KEY_USER_ID, 0L)
        set(value) = preferences.edit().putLong(KEY_USER_ID, value).apply()

    fun rememberUser(user: ChatUser) {
        preferences.edit()
            .putString(KEY_USER_NAME + user.userId, user.userName)
            .putString(KEY_USER_IMAGE + user.userId, user.userImageUrl)
            .apply()
    }

    fun knownUser(userId: Long): ChatUser? {
        val name = preferences.getString(KEY_USER_NAME + userId, null) ?: return null
        return ChatUser(userId, name, preferences.getString(KEY_USER_IMAGE + userId, null).orEmpty())
    }

    private companion object {
        const val NAME = "chat_shared_preferences"
        const val KEY_USER_ID = "user_id"
        const val KEY_USER_NAME = "user_name_"
        const val KEY_USER_IMAGE = "user_image_"
    }
}
