/*
 * Handles the login library's success callback. When the context is an Activity, it copies profile
 * data and the identity token into AppPreferences and sends analytics user ids and properties.
 * Paid users are switched to the VIP server template, and then the activity finishes with
 * RESULT_OK. setIsFromClickSplash must be called before dealLoginSuccess for the splash success
 * events to fire. Parceling writes only a dummy int, so an instance recreated from a Parcel starts
 * with isFromClickSplash false.
 */
package com.privovio.superdaytraderk.view.login

import android.app.Activity
import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.privovio.backend2.base.di.BACKEND2_SETTING
import com.privovio.backend2.base.extension.createAuthorizationBearer
import com.privovio.backend2.base.model.request.AccessToken
import com.privovio.backend2.base.model.setting.Setting
import com.privovio.loginlibrary.module.callback.IDealLoginSuccess
import com.privovio.loginlibrary.module.variable.LoginResultInfo
import com.privovio.loginlibrary.module.variable.loginlibraryenum.AuthorizationType
import com.privovio.loginlibrary.module.variable.loginlibraryenum.LoginType
import com.privovio.loginlibrary.util.LoginLibrarySharedPreferenceManager
import com.privovio.publicfeature.extension.getTaipeiTime
import com.privovio.superdaytraderk.firebase.FirebaseUserProperty
import com.privovio.superdaytraderk.stuff.appevent.Event
import com.privovio.superdaytraderk.stuff.appevent.usecase.AppEventUseCase
import com.privovio.superdaytraderk.stuff.sharedpreferences.AppPreferences
import com.flurry.android.FlurryAgent
import com.google.firebase.analytics.FirebaseAnalytics
import org.koin.core.context.GlobalContext
import java.util.Calendar

class DayTradeKDealLoginSuccess : IDealLoginSuccess {

    // 是否是點 Splash button 進入
    private var isFromClickSplash : Boolean = false

    /**
     * These are resolved lazily from Koin's global context on first use, so Koin must be started
     * before a login succeeds.
     */
    private val appPreferences: AppPreferences by GlobalContext.get().inject()
    private val setting: Setting by GlobalContext.get().inject(BACKEND2_SETTING)
    private val appEventUseCase: AppEventUseCase by GlobalContext.get().inject()

    /**
     * For a non-Activity context nothing happens: no preferences are written and nothing is
     * finished.
     */
    override fun dealLoginSuccess(context: Context, loginResultInfo: LoginResultInfo) {
        (context as? Activity)?.run {
            setLoginResult(
                loginResultInfo,
                LoginLibrarySharedPreferenceManager.getInstance(context),
                this
            )
            // Preferences are assigned before the result is set and the activity finishes.
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    fun setIsFromClickSplash(value: Boolean) {
        isFromClickSplash = value
    }
    private fun setLoginResult(
        loginResultInfo: LoginResultInfo,
        sharedPreferenceManager: LoginLibrarySharedPreferenceManager,
        activity: Activity
    ) {
        val memberProfileData = loginResultInfo.memberProfileData
        // The guid and member id come from the backend setting's identity token, while name,
        // avatar and the other profile fields come from the login result.
        val identityToken = setting.identityToken
        val memberGuid = identityToken.memberGuid
        val authToken = AccessToken(sharedPreferenceManager.accessToken).createAuthorizationBearer()
        // A non-numeric id is stored as 0, for example "abc" becomes 0 and "123" becomes 123.
        val memberId = identityToken.memberId.toIntOrNull() ?: 0
        val displayName = memberProfileData.nickName
        val registerTime = memberProfileData.registerTime
        val channelId = memberProfileData.channelId
        val imagePath = memberProfileData.headImagePath
        // Only GUEST and AUTO_GUEST count as guest logins; every other login type is stored as a
        // full member.
        val isGuest = when (loginResultInfo.loginType) {
            LoginType.GUEST, LoginType.AUTO_GUEST -> {
                // 從對的登入入口，且是 Guest才傳
                if (isFromClickSplash) {
                    appEventUseCase.onEvent(Event.Splash.GuestSucceed)
                }
                true
            }
            else -> {
                // 從對的登入入口，才傳
                if (isFromClickSplash) {
                    appEventUseCase.onEvent(Event.Splash.LoginSucceed)
                }
                false
            }
        }
        // This must be read before memberGuid is overwritten below, or every login would look like
        // the same person.
        val previousGuid = appPreferences.memberGuid
        val isSamePerson = memberGuid == previousGuid
        val timeNow = getTaipeiTime()
        // For example, with a stored modify time of 10:00 and a login at 10:30, the name and
        // avatar are kept for the same member. At 11:01 they are refreshed. This method never
        // writes profileModifyTime itself.
        val modifyTime = getTaipeiTime(appPreferences.profileModifyTime).apply { add(Calendar.HOUR, 1) }
        val longEnough = timeNow.after(modifyTime)
        // A different member always overwrites the stored name and avatar, whatever the time.
        if (isSamePerson.not() || longEnough) {
            appPreferences.memberName = displayName
            appPreferences.avatarImagePath = imagePath
        }
        appPreferences.memberGuid = memberGuid
        appPreferences.authToken = authToken
        appPreferences.memberPk = memberId
        appPreferences.memberRegisterTime = registerTime
        appPreferences.isLoginAsGuest = isGuest
        appPreferences.memberChannelId = channelId
        appPreferences.userAccount = sharedPreferenceManager.showAccount
        appPreferences.hasBindCellphone = memberProfileData.hasBindingCellphone
        appPreferences.userEmail = memberProfileData.loginEmail

        // flurry
        FlurryAgent.setUserId(memberGuid)
        // firebase
        FirebaseAnalytics.getInstance(activity).setUserId(memberGuid)

        // UserProperty
        val isPaidUser = loginResultInfo.isPaidUser()
        (if (isPaidUser) FirebaseUserProperty.AuthType.AppVersion else FirebaseUserProperty.AuthType.Normal).setProperty()
        // The guid's last character is the property value, for example a guid ending in "7" gives
        // "7".
        FirebaseUserProperty.GuidType(memberGuid.last().toString()).setProperty()
        initPreferences(isPaidUser)
    }

    private fun LoginResultInfo.isPaidUser(): Boolean {
        val paidServiceApp = setting.appId
        // The lookup key pairs MOBILE_PAID with this app's id. A missing entry yields null, which
        // is not false, so only an entry that is present and unexpired counts as paid.
        return (authMap[AuthorizationType.MOBILE_PAID to paidServiceApp])?.isExpired() == false
    }

    private fun initPreferences(isPaidUser: Boolean) {
        when {
            // Non-paid users leave ralneBexServerTemplate as it is; it is never switched back here.
            isPaidUser -> switchToVipServer()
        }
    }

    private fun switchToVipServer() {
        appPreferences.ralneBexServerTemplate = appPreferences.vipServerUrl
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The Parcel is written with one int, which createFromParcel reads back and discards so
        // the stream stays aligned. No field state is written.
        parcel.writeInt(1)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<DayTradeKDealLoginSuccess> {
            override fun createFromParcel(parcel: Parcel): DayTradeKDealLoginSuccess {
                parcel.readInt()
                return DayTradeKDealLoginSuccess()
            }

            override fun newArray(size: Int): Array<DayTradeKDealLoginSuccess?> {
                return arrayOfNulls(size)
            }
        }
    }
}
