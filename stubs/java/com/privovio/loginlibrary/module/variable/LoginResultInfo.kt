/*
 * Stand-in for the maker's login library's LoginResultInfo: what a sign-in gives the app's
 * IDealLoginSuccess (the member's profile, how they signed in, their paid rights per app).
 */
package com.privovio.loginlibrary.module.variable

import com.privovio.loginlibrary.module.variable.loginlibraryenum.AuthorizationType
import com.privovio.loginlibrary.module.variable.loginlibraryenum.LoginType
import java.util.Date

class LoginResultInfo(
    val memberProfileData: MemberProfileData,
    val loginType: LoginType,
    /** (kind of right, app id) -> the right */
    val authMap: Map<Pair<AuthorizationType, Int>, AuthorizationInfo>
) {
    class MemberProfileData(
        val nickName: String,
        val registerTime: String,
        val channelId: Long,
        val headImagePath: String,
        val hasBindingCellphone: Boolean,
        val loginEmail: String
    )

    class AuthorizationInfo(val expireTime: Date?) {
        /** A right with no end date or one that has passed is expired. */
        fun isExpired(): Boolean = expireTime?.before(Date()) ?: true
    }
}
