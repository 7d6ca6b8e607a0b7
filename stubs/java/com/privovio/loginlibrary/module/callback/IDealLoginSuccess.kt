/*
 * Stand-in for the maker's login library's IDealLoginSuccess (a sign-in service no registry serves):
 * the app's handler the sign-in screen calls once a member has signed in.
 */
package com.privovio.loginlibrary.module.callback

import android.content.Context
import android.os.Parcelable
import com.privovio.loginlibrary.module.variable.LoginResultInfo

interface IDealLoginSuccess : Parcelable {
    /** Called on the sign-in screen ([context]) after a successful sign-in. */
    fun dealLoginSuccess(context: Context, loginResultInfo: LoginResultInfo)
}
