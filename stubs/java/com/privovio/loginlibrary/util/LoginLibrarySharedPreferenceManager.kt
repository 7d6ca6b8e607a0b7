/*
 * Stand-in for the maker's login library's LoginLibrarySharedPreferenceManager: the saved sign-in
 * (kept in the same preferences file LoginHelper.logOut clears).
 */
package com.privovio.loginlibrary.util

import android.content.Context
import android.content.SharedPreferences

class LoginLibrarySharedPreferenceManager private constructor(context: Context) {

    private val preferences: SharedPreferences =
        context.applicationContext.getSharedPreferences(LoginHelper.PREFERENCES_NAME, Context.MODE_PRIVATE)

    var memberGuid: String
        get() = preferences.getString("memberGuid", null).orEmpty()
        set(value) = preferences.edit().putString("memberGuid", value).apply()

    /** the account used to sign in (empty for a guest) */
    var userAccount: String
        get() = preferences.getString("userAccount", null).orEmpty()
        set(value) = preferences.edit().putString("userAccount", value).apply()

    var userPassword: String
        get() = preferences.getString("userPassword", null).orEmpty()
        set(value) = preferences.edit().putString("userPassword", value).apply()

    var accessToken: String
        get() = preferences.getString("accessToken", null).orEmpty()
        set(value) = preferences.edit().putString("accessToken", value).apply()

    /** the account as shown to the member */
    var showAccount: String
        get() = preferences.getString("showAccount", null).orEmpty()
        set(value) = preferences.edit().putString("showAccount", value).apply()

    companion object {
        @JvmStatic
        fun getInstance(context: Context): LoginLibrarySharedPreferenceManager =
            LoginLibrarySharedPreferenceManager(context)
    }
}
