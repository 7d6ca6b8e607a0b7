/*
 * Stores the current CustomGroupSetting as one Gson JSON string in a private preferences file and
 * parses it again on every read.
 */
package com.privovio.cunstomgroup.model.shared

import android.content.Context
import com.google.gson.Gson
import com.privovio.cunstomgroup.model.setting.CustomGroupSetting
import com.privovio.cunstomgroup.model.setting.GroupType

/**
 * 套件的偏好設定：編輯頁目前的群組市場 (搜尋頁依它決定顯示什麼)，以 JSON 存放。
 */
class SharedPreferencesManager(context: Context, private val gson: Gson) {

    private val preferences = context.getSharedPreferences("custom_group_kit", Context.MODE_PRIVATE)

    /**
     * With no stored string the getter returns a Tw setting but does not save it; the setter
     * writes through apply, so a read right after it already sees the new value.
     */
    var customGroupSetting: CustomGroupSetting
        get() = preferences.getString(KEY_SETTING, null)?.let { gson.fromJson(it, CustomGroupSetting::class.java) }
            ?: CustomGroupSetting(GroupType.Tw)
        set(value) = preferences.edit().putString(KEY_SETTING, gson.toJson(value)).apply()

    private companion object {
        const val KEY_SETTING = "custom_group_setting"
    }
}
