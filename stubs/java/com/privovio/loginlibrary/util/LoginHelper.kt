/*
 * Stand-in for the maker's login library's LoginHelper (a sign-in service no registry serves).
 * The library keeps the saved sign-in (member guid, account, password, access token) in its own
 * preferences; logging out forgets it, so the next start asks the user to sign in again.
 */
package com.privovio.loginlibrary.util

import android.content.Context

object LoginHelper {

    /** The preferences file in which the login library keeps the saved sign-in. */
    const val PREFERENCES_NAME = "LoginLibrarySharedPreference"

    /** Forgets the saved sign-in. */
    @JvmStatic
    fun logOut(context: Context) {
        context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE).edit().clear().apply()
    }
}
