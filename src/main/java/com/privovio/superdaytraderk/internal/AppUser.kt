/*
 * Exposes a stored Setting through the User interface, reading the member guid, bearer token and
 * app id from it anew on each property access.
 */
package com.privovio.superdaytraderk.internal

import com.privovio.backend2.base.extension.createAuthorizationBearer
import com.privovio.backend2.base.model.setting.Setting

data class AppUser(
    val setting: Setting,
) : User {
    override val guid: String
        get() = setting.identityToken.memberGuid
    override val authToken: String
        get() = setting.accessToken.createAuthorizationBearer()
    override val appId: Int
        get() = setting.appId
}
