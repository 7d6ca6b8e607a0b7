/*
 * Logs out by passing the held Context to LoginHelper.logOut.
 */
package com.privovio.superdaytraderk.repositoryusecase.logout

import android.content.Context

import com.privovio.loginlibrary.util.LoginHelper

class LogoutUseCase(private val context: Context) {
    fun logout() {
        LoginHelper.logOut(context)
    }
}
