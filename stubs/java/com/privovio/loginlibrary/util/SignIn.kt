/*
 * Stand-in for the maker's login library's sign-in (a sign-in service is not rebuilt): it signs in
 * through the backend2 identity web the app registers in Koin (an account the server knows, or a
 * new guest), reads the member's profile and paid rights, and keeps the saved sign-in.
 */
package com.privovio.loginlibrary.util

import android.content.Context
import com.privovio.backend2.billing.service.BillingWeb
import com.privovio.backend2.billing.service.common.Authorization
import com.privovio.backend2.identityprovider.service.IdentityProviderWeb
import com.privovio.backend2.profile.service.ProfileWeb
import com.privovio.loginlibrary.module.variable.LoginResultInfo
import com.privovio.loginlibrary.module.variable.loginlibraryenum.AuthorizationType
import com.privovio.loginlibrary.module.variable.loginlibraryenum.LoginType
import com.privovio.backend2.base.di.BACKEND2_SETTING
import com.privovio.backend2.base.model.setting.Setting
import org.koin.core.context.GlobalContext

internal object SignIn {

    /**
     * Signs in with [account] and [password], or as a new guest when [account] is null; the
     * result tells the app who signed in.
     */
    suspend fun signIn(context: Context, appId: Int, account: String?, password: String?, loginType: LoginType): Result<LoginResultInfo> {
        val koin = GlobalContext.get()
        val identity = koin.get<IdentityProviderWeb>()
        val token = if (account == null) identity.signInAsGuest() else identity.signIn(account, password.orEmpty())
        return token.mapCatching { identityToken ->
            val profile = koin.get<ProfileWeb>().getSelfProfile().getOrThrow()
            val authorization = koin.get<BillingWeb>().getAuthStatus().getOrNull()
            LoginLibrarySharedPreferenceManager.getInstance(context).apply {
                memberGuid = identityToken.memberGuid
                userAccount = account.orEmpty()
                userPassword = password.orEmpty()
                accessToken = koin.get<Setting>(BACKEND2_SETTING).accessToken.value
                // A guest is shown (and signed in again at the next start) by its nickname.
                showAccount = account ?: profile.nickname.orEmpty()
            }
            val authMap = HashMap<Pair<AuthorizationType, Int>, LoginResultInfo.AuthorizationInfo>()
            if (authorization != null && authorization.state != Authorization.State.Free) {
                val type = if (authorization.state == Authorization.State.Phone) AuthorizationType.MOBILE_PAID else AuthorizationType.PC_PAID
                authMap[type to appId] = LoginResultInfo.AuthorizationInfo(authorization.expireTime)
            }
            LoginResultInfo(
                memberProfileData = LoginResultInfo.MemberProfileData(
                    nickName = profile.nickname.orEmpty(),
                    registerTime = "",
                    channelId = profile.channelId ?: 0L,
                    headImagePath = profile.image.orEmpty(),
                    hasBindingCellphone = !profile.cellphone.isNullOrEmpty(),
                    loginEmail = profile.email.orEmpty()
                ),
                loginType = loginType,
                authMap = authMap
            )
        }
    }
}
