package com.privovio.superdaytraderk.view.login

import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.privovio.loginlibrary.module.style.ButtonStyleSetting
import com.privovio.loginlibrary.module.style.ForgotPasswordStyleSetting
import com.privovio.loginlibrary.module.style.LoginStyleSetting
import com.privovio.loginlibrary.module.style.RegisterStyleSetting
import com.privovio.loginlibrary.module.style.VerifyCodeStyleSetting
import com.privovio.loginlibrary.module.variable.loginlibraryenum.LoginAction
import com.privovio.loginlibrary.util.LoginLibrarySharedPreferenceManager
import com.privovio.loginlibrary.view.base.LoginLibraryMainActivity
import com.privovio.remoteconfig_library.RemoteConfigImpl
import com.privovio.remoteconfig_library.RemoteConfigSettingImpl
import com.privovio.remoteconfig_library.model.config.AppStatus
import com.privovio.superdaytraderk.R
import com.privovio.superdaytraderk.databinding.ActivityWelcomeBinding
import com.privovio.superdaytraderk.di.closeDomainScope
import com.privovio.superdaytraderk.ext.applyUnderline
import com.privovio.superdaytraderk.ext.openPlayStore
import com.privovio.superdaytraderk.ext.setupWithViewPager2
import com.privovio.superdaytraderk.firebase.cloudmessaging.getRedirectIntent
import com.privovio.superdaytraderk.stuff.appevent.Event
import com.privovio.superdaytraderk.stuff.appevent.usecase.AppEventUseCase
import com.privovio.superdaytraderk.stuff.sharedpreferences.AppPreferences
import com.privovio.superdaytraderk.stuff.viewpager.CommonFragmentStateAdapter
import com.privovio.superdaytraderk.stuff.viewpager.ViewPager2Item
import com.privovio.superdaytraderk.view.login.dialog.suspendAlertDialog
import com.privovio.superdaytraderk.view.main.MainActivity
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject

/**
 * 歡迎頁面
 */
class WelcomeActivity : AppCompatActivity() {

    private val appPreferences by inject<AppPreferences>()

    private val debugSetting by inject<DebugSetting>()

    private val appEventUseCase by inject<AppEventUseCase>()

    /**
     * 是否第一次開啟App
     */
    private var isFirstOpen: Boolean = false

    /**
     * 是否有開啟登入
     */
    private var hasStartLogin = false

    private var job: Job? = null

    private fun getRedirectIntent(intent: Intent): Intent? {
        // Returns null when the extra is missing or holds a Parcelable that is not an Intent.
        return intent.getParcelableExtra<Parcelable>("redirectIntent") as? Intent
    }

    private fun setRedirectIntent(intent: Intent, redirectIntent: Intent) {
        intent.putExtra("redirectIntent", redirectIntent)
    }

    private fun handleIntent(intent: Intent?) {
        if (intent == null) {
            finish()
            return
        }
        // A new intent from onNewIntent() cancels the flow still running for the previous one, so
        // two config fetches or dialogs never race.
        job?.cancel()
        job = lifecycleScope.launch {
            // A stored redirect is reused first. Otherwise it is resolved from the launching
            // intent and written back into the extras and setIntent(), so onActivityResult() can
            // read it later without resolving it again.
            val redirectIntent = getRedirectIntent(intent)
                ?: (this@WelcomeActivity as Context).getRedirectIntent(
                    intent
                ).getOrNull()?.also {
                    setRedirectIntent(intent, it)
                    setIntent(intent)
                }

            // 如果有非根task, 且系統回傳的welcome實體, 則直接轉跳至對應的redirectIntent
            if (!isTaskRoot) {

                // When this activity is not the task root, the task already holds other screens,
                // so with nothing to redirect to the activity just closes.
                if (redirectIntent == null) {
                    finish()
                    return@launch
                }

                val manager = ContextCompat.getSystemService(
                    this@WelcomeActivity,
                    ActivityManager::class.java
                )

                // 當存在MainActivity中有其他實體時, 不會以redirectIntent的方式再build一次MainActivity, 須根據設計來判斷目前實體
                if ((MainActivity::class.qualifiedName
                        ?: "") == manager?.appTasks?.firstOrNull()?.taskInfo?.baseActivity?.className
                ) {
                    startMainPageActivity(redirectIntent = redirectIntent)
                    return@launch
                }
            }

            // 拿server
            val config = getServiceConfig()
            // Null means the remote config fetch failed while debug settings were off. The app
            // cannot pick a server, so it shows a blocking dialog that closes the activity.
            if (config == null) {
                handleUnknownAppState()
                return@launch
            }

            // Save to sharedPreference
            appPreferences.ralneBexServerTemplate = config.serverUrl
            appPreferences.vipServerUrl = config.vipServerUrl
            appPreferences.isUnderReview = config.isUnderReview
            closeDomainScope()

            // 顯示系統公告
            val announcement = config.announcement

            when (config.appState) {
                ServiceConfig.AppState.Available -> {
                    // A blank announcement shows no dialog. Otherwise handleAvailable() runs only
                    // after suspendAlertDialog() returns.
                    if (announcement.isNotBlank()) {
                        suspendAlertDialog {
                            setMessage(announcement)
                                .setCancelable(false)
                                .setPositiveButton(
                                    "確定",
                                    null
                                )
                        }
                    }
                    handleAvailable()
                }

                ServiceConfig.AppState.Maintain -> {
                    handleMaintain(message = announcement)
                }

                ServiceConfig.AppState.ForceUpdate -> {
                    handleForceUpdate()
                }
            }
        }
    }

    private suspend fun getServiceConfig(): ServiceConfig? {
        // With debug settings enabled, remote config is never fetched. Both URLs come from
        // debugSetting.serverUrl, with no announcement, state Available and not under review.
        if (debugSetting.isEnabled()) {
            return ServiceConfig(
                serverUrl = debugSetting.getServerUrl(),
                vipServerUrl = debugSetting.getServerUrl(),
                announcement = "",
                appState = ServiceConfig.AppState.Available,
                isUnderReview = false
            )
        }
        // Remote config is asked to fetch within 8 seconds. A failed result becomes null through
        // getOrNull().
        return RemoteConfigImpl(
            context = this,
            firebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
        ).updateAppConfig(
            remoteConfigSetting = RemoteConfigSettingImpl(
                fetchTimeInSecond = 8
            )
        ).getOrNull()?.let {
            // SuggestUpdate and IsUnderReview still count as Available. Only NeedUpdate forces an
            // update, and only IsInMaintain blocks with the maintenance message.
            val appStatus = it.appConfig.appStatus
            ServiceConfig(
                serverUrl = "https://api.service.example/",
                vipServerUrl = "https://api.service.example/",
                announcement = appStatus.announcement,
                appState = when (appStatus) {
                    is AppStatus.IsInMaintain -> {
                        ServiceConfig.AppState.Maintain
                    }
                    is AppStatus.IsUnderReview,
                    is AppStatus.CanUse,
                    is AppStatus.SuggestUpdate -> {
                        ServiceConfig.AppState.Available
                    }
                    is AppStatus.NeedUpdate -> {
                        ServiceConfig.AppState.ForceUpdate
                    }
                },
                isUnderReview = appStatus is AppStatus.IsUnderReview
            )
        }
    }

    private fun handleAvailable() {
        // A member pk of 0 or an empty account means there is no saved login, so the intro pages
        // are shown. Otherwise login is attempted automatically.
        if ((appPreferences.memberPk == 0) || appPreferences.userAccount.isEmpty()) {
            isFirstOpen = true
            initWelcomeLayout()
        } else {
            startLoginLibrary(LoginAction.AUTO_LOGIN)
        }
    }

    /**
     * The dialog cannot be cancelled. Its only button closes the activity.
     */
    private fun handleMaintain(message: String) {
        AlertDialog.Builder(this)
            .setMessage(message)
            .setCancelable(false)
            .setPositiveButton(
                "確定"
            ) { _, _ ->
                finish()
            }.show()
    }

    /**
     * The dialog cannot be cancelled, and its button opens the store listing for this package.
     */
    private fun handleForceUpdate() {
        AlertDialog.Builder(this)
            .setCancelable(false)
            .setMessage("請上網更新App版本")
            .setPositiveButton(
                "結束"
            ) { _, _ ->
                openPlayStore("com.privovio.superdaytraderk")
            }
            .show()
    }

    /**
     * Shown when no service config could be obtained. Its only button closes the activity.
     */
    private fun handleUnknownAppState() {
        AlertDialog.Builder(this)
            .setCancelable(false)
            .setMessage("系統線路維護中，造成不便敬請見諒。")
            .setNegativeButton(
                "結束"
            ) { _, _ ->
                finish()
            }
            .show()
    }

    private fun initWelcomeLayout() {
        val binding = ActivityWelcomeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val resources =
            listOf(R.drawable.intro1, R.drawable.intro2, R.drawable.intro3).map { imageRes ->
                object : ViewPager2Item {
                    // The drawable resource id gives each intro page a distinct item id.
                    override val id: Long = imageRes.toLong()
                    override val title: String = ""
                    override fun createFragment(): IntroductionFragment {
                        return IntroductionFragment.newInstance(imageRes)
                    }
                }
            }
        val adapter = CommonFragmentStateAdapter(this).apply {
            submitList(resources)
        }
        binding.viewPager2.apply {
            setAdapter(adapter)
        }
        binding.tabLayout.setupWithViewPager2(binding.viewPager2)
        /**----按鈕點擊事件----**/
        //註冊按鈕
        binding.registerMaterialBtn.setOnClickListener {
            // Passing true marks the login as started from a welcome-page button, which is
            // forwarded to DayTradeKDealLoginSuccess.
            startLoginLibrary(LoginAction.TO_REGISTER_CELLPHONE, true)
        }
        //登入按鈕
        binding.loginMaterialBtn.setOnClickListener {
            appEventUseCase.onEvent(Event.Splash.LoginClicked)
            startLoginLibrary(LoginAction.TO_LOGIN, true)
        }

        //體驗按鈕
        binding.guestLoginTextView.applyUnderline("訪客快速體驗")
        binding.guestLoginTextView.setOnClickListener {
            appEventUseCase.onEvent(Event.Splash.GuestClicked)
            // Guest login reuses REQUEST_CODE_LOGIN, so its result takes the same path in
            // onActivityResult() as the login library's.
            startActivityForResult(
                GuestLoginActivity.createIntent(context = this),
                REQUEST_CODE_LOGIN
            )
        }
    }

    /**
    啟動LoginLibraryMainActivity
    @param loginAction：切換登入註冊的登入動作
    @param isFromClickSplash：是否由歡迎頁按鈕點擊開啟
     */
    private fun startLoginLibrary(
        loginAction: LoginAction,
        isFromClickSplash: Boolean = false
    ) {
        // Prevents a second login screen from being launched, for example by a double tap, while
        // one is already open. The flag is cleared in onActivityResult().
        if (hasStartLogin) return
        hasStartLogin = true
        val loginLibrarySharedPreferenceManager =
            LoginLibrarySharedPreferenceManager.getInstance(this)
        startActivityForResult(
            LoginLibraryMainActivity.IntentBuilder(
                this,
                LoginLibraryMainActivity.IntentBuilder.BackportSupport(
                    appId = 115,
                    scheme = appPreferences.ralneBexServerTemplate,
                    memberGuid = loginLibrarySharedPreferenceManager.memberGuid,
                    userAccount = loginLibrarySharedPreferenceManager.userAccount,
                    userPassword = loginLibrarySharedPreferenceManager.userPassword,
                    referenceCode = ""
                ),
                DayTradeKDealLoginSuccess().apply {
                    // Tells the success handler whether the login came from a welcome-page button.
                    setIsFromClickSplash(isFromClickSplash)
                }
            )
                .setLoginAction(loginAction)  //選擇登入畫面(登入:LoginAction.TO_LOGIN,註冊:LoginAction.TO_REGISTER_CELLPHONE,自動登入:LoginAction.AUTO_LOGIN)
                .setLoginStyleSetting(getLoginStyleSetting())
                .setForgotPasswordStyleSetting(getForgetPswStyleSetting())
                .setRegisterStyleSetting(getRegisterStyleSetting())
                .setVerifyCodeStyleSetting(getVerifyCodeStyleSetting())
                .build(),
            REQUEST_CODE_LOGIN
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CODE_LOGIN) {
            // Cleared before any other step, so the AUTO_LOGIN retry below can launch the login
            // library again.
            hasStartLogin = false
            if (resultCode == Activity.RESULT_OK) {
                // The redirect comes from the current intent, which handleIntent() or
                // onNewIntent() may have replaced.
                startMainPageActivity(redirectIntent = getRedirectIntent(intent))
            } else {
                // A non-OK result relaunches the login library with AUTO_LOGIN unless the intro
                // (first open, no saved sign-in) is shown: back from its form returns to it.
                if (!isFirstOpen) {
                    startLoginLibrary(LoginAction.AUTO_LOGIN)
                }
            }
        }
    }

    companion object {
        // 轉跳至登入頁的request code
        private const val REQUEST_CODE_LOGIN = 7522
        /**
         * redirectIntent may be null. An empty extra makes handleIntent() fall back to resolving
         * the redirect from the intent itself.
         */
        fun createIntent(context: Context, redirectIntent: Intent?): Intent {
            return Intent(context, WelcomeActivity::class.java).apply {
                // 添加附加資料
                putExtra("redirectIntent", redirectIntent)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        handleIntent(intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent() comes before handleIntent(), so later reads of intent, such as in
        // onActivityResult(), see the newest intent.
        setIntent(intent)
        handleIntent(intent)
        appEventUseCase.onEvent(Event.Splash.Welcome)
    }

    /**
     * 進到MainActivity中，並且把打開此welcomeActivity的intent帶過去
     * @param [redirectIntent] 原先呼叫到welcomeActivity的intent(預留)
     */
    private fun startMainPageActivity(
        redirectIntent: Intent?
    ) {
        lifecycleScope.launch {
            // Always passes isNeedRenewMention = false.
            val intent = MainActivity.createIntent(
                context = this@WelcomeActivity,
                isNeedRenewMention = false,
                redirectIntent = redirectIntent
            )
            // finish() after startActivity() removes the welcome page from the back stack.
            startActivity(intent)
            finish()
        }
    }

    /**
     * 登入相關Activity樣式設置
     */
    private fun getLoginStyleSetting(): LoginStyleSetting {
        return LoginStyleSetting.Builder()
            .setFirstUseTopLogoImg(R.drawable.login)
            .setBackgroundImgResId(R.color.bg)
            .setTopAppLogoImgResId(R.drawable.login)
            .setEditTextBackgroundColor(R.color.bg_login_field)
            .setEditTextTextColor(R.color.title)
            .setEditTextHintColorLogin(R.color.unselect)
            .setEditTextLoginAccountStartNoInputDrawable(R.drawable.ic_id_number)
            .setEditTextLoginAccountStartActiveDrawable(R.drawable.ic_id_number_activated)
            .setEditTextLoginPasswordStartNoInputDrawable(R.drawable.ic_psw)
            .setEditTextLoginPasswordStartActiveDrawable(R.drawable.ic_psw_activated)
            .setLoginRequestButtonStyleSettingBuilder(getBtnStyleBuilder())
            .setForgotPasswordTextColor(android.R.color.white)
            .setRegistryTextColor(android.R.color.white)
            .setRememberTextColor(android.R.color.white)
            .setLoginRememberPasswordSwitchOnBackground(R.drawable.switch_remember_psw_on)
            .setLoginRememberPasswordSwitchOffBackground(R.drawable.switch_remember_psw_off)
            .setLoginMethodDividerAndTextColor(R.color.unselect)
            .build()
    }

    /**
     * 忘記密碼頁面相關Activity樣式設置
     */
    private fun getForgetPswStyleSetting(): ForgotPasswordStyleSetting {
        return ForgotPasswordStyleSetting.Builder()
            .setBackgroundColor(R.color.bg)
            .setTitleColor(R.color.title)
            .setPageInfoTextColor(R.color.title)
            .setTabBorderWidth(R.dimen.dimen_1dp)
            .setTabBorderColor(R.color.forget_psw_tab)
            .setTabIndicatorColor(R.color.colorDayTradeK)
            .setSelectedTabTextColor(R.color.bg)
            .setUnselectedTabBackground(R.color.forget_psw_tab)
            .setUnselectedTabTextColor(R.color.color_b3b3b3)
            .setEditTextBorderWidth(R.dimen.dimen_0dp)
            .setEditTextBorderColor(android.R.color.transparent)
            .setEditTextBackgroundColor(R.color.title)
            .setCountryCodeTextColor(R.color.country_code)
            .setEditTextHintTextColor(R.color.unselect)
            .setEditTextTextColor(R.color.bg)
            .setNextStepButtonStyleSettingBuilder(getBtnStyleBuilder())
            .build()
    }

    /**
     * 註冊頁面相關Activity樣式設置
     */
    private fun getRegisterStyleSetting(): RegisterStyleSetting {
        // This builder is shared by both the cellphone-to-email and the email-to-cellphone
        // buttons.
        val btnBuilder = ButtonStyleSetting.Builder()
            .setEnableBackgroundColor(R.color.email_or_phone)
            .setActiveBackgroundColor(R.color.email_or_phone_active)
            .setEnableBorderColor(R.color.email_or_phone)
            .setActiveBorderColor(R.color.email_or_phone_active)
            .setEnableTextColor(R.color.title)
            .setActiveTextColor(R.color.title)
        return RegisterStyleSetting.Builder()
            .setBackgroundColor(R.color.bg)
            .setTitleTextColor(R.color.title)
            .setEditTextTitleInfoTextColor(R.color.title)
            .setEditTextBorderWidth(R.dimen.dimen_0dp)
            .setEditTextBorderColor(android.R.color.transparent)
            .setEditTextBackgroundColor(R.color.title)
            .setCountryCodeTextColor(R.color.country_code)
            .setEditTextTextColor(R.color.bg)
            .setEditTextInvalidBorderColor(R.color.bull)
            .setEditTextInvalidTextColor(R.color.bull)
            .setRegisterButtonStyleSettingBuilder(getBtnStyleBuilder())
            .setSeparateLineColor(R.color.unselect)
            .setSeparateTextColor(R.color.unselect)
            .setCellphoneToEmailButtonStyleSettingBuilder(btnBuilder)
            .setEmailToCellphoneButtonStyleSettingBuilder(btnBuilder)
            .build()
    }

    /**
     * 驗證碼頁面相關Activity樣式設置
     */
    private fun getVerifyCodeStyleSetting(): VerifyCodeStyleSetting =
        VerifyCodeStyleSetting.Builder()
            .setBackgroundColor(R.color.bg)
            .setTitleTextColor(R.color.title)
            .setVerifyCodeSendHasDoneInfoTextColor(R.color.title)
            .setCellphoneTextColor(R.color.bg)
            .setEditTextInputInfoTextColor(R.color.title)
            .setEditTextBorderWidth(R.dimen.dimen_0dp)
            .setEditTextBorderColor(android.R.color.transparent)
            .setEditTextBackgroundColor(R.color.title)
            .setEditTextTextColor(R.color.bg)
            .setRequestButtonStyleSettingBuilder(getBtnStyleBuilder())
            .setSuccessAndUseAppButtonStyleSettingBuilder(getBtnStyleBuilder())
            .build()

    /**
     * 預設Material按鈕顏色
     */
    private fun getBtnStyleBuilder() = ButtonStyleSetting.Builder()
        .setUnableBackgroundColor(android.R.color.transparent)
        .setEnableBackgroundColor(R.color.colorDayTradeK)
        .setActiveBackgroundColor(R.color.colorOnPrimary)
        .setUnableBorderColor(R.color.unselect)
        .setEnableBorderColor(R.color.colorDayTradeK)
        .setActiveBorderColor(R.color.colorOnPrimary)
        .setUnableTextColor(R.color.unselect)
        .setEnableTextColor(R.color.bg)
        .setActiveTextColor(R.color.bg)
        .setBorderWidth(R.dimen.dimen_2dp)

    /**
     * 服務設定(伺服器位址、公告、App狀態)
     */
    private class ServiceConfig(
        val serverUrl: String,
        val vipServerUrl: String,
        val announcement: String,
        val appState: AppState,
        val isUnderReview: Boolean
    ) {
        // Every state coming from remote config is reduced to one of these three values.
        enum class AppState {
            Available,
            Maintain,
            ForceUpdate
        }
    }
}
