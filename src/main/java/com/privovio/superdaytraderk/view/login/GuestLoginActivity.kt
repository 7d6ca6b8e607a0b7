/*
 * Runs a guest login through the login library without any screen of its own, then hands the
 * library's result code back to its caller. onCreate starts the library's main activity once. It
 * sets the guest login action, the member GUID stored by the library and the AppPreferences
 * template as scheme, and leaves account, password and reference code empty. onActivityResult
 * copies the result code for that request and finishes. Callers build the start intent with
 * createIntent and start it for a result.
 */
package com.privovio.superdaytraderk.view.login

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.privovio.loginlibrary.module.variable.loginlibraryenum.LoginAction
import com.privovio.loginlibrary.util.LoginLibrarySharedPreferenceManager
import com.privovio.loginlibrary.view.base.LoginLibraryMainActivity
import com.privovio.superdaytraderk.stuff.sharedpreferences.AppPreferences
import org.koin.android.ext.android.inject

/**
 * 訪客登入：沒有自己的畫面，請登入元件以訪客身分登入，並把結果(RESULT_OK 或取消)交回歡迎頁。
 */
class GuestLoginActivity : AppCompatActivity() {

    private val appPreferences by inject<AppPreferences>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // After a recreation the login activity was already started and reports back here, so it
        // is not started a second time.
        if (savedInstanceState != null) return
        val loginLibrarySharedPreferenceManager = LoginLibrarySharedPreferenceManager.getInstance(this)
        startActivityForResult(
            LoginLibraryMainActivity.IntentBuilder(
                this,
                LoginLibraryMainActivity.IntentBuilder.BackportSupport(
                    appId = 115,
                    scheme = appPreferences.ralneBexServerTemplate,
                    memberGuid = loginLibrarySharedPreferenceManager.memberGuid,
                    userAccount = "",
                    userPassword = "",
                    referenceCode = ""
                ),
                // 由歡迎頁的訪客按鈕進入，登入成功時送出 Splash.GuestSucceed
                DayTradeKDealLoginSuccess().apply { setIsFromClickSplash(true) }
            ).setLoginAction(LoginAction.GUEST_LOGIN).build(),
            REQUEST_CODE_GUEST_LOGIN
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CODE_GUEST_LOGIN) {
            // Only the result code is passed on; any Intent data returned by the login activity is
            // dropped.
            setResult(resultCode)
            finish()
        }
    }

    companion object {
        /**
         * Ties the result in onActivityResult to the login activity started in onCreate.
         */
        private const val REQUEST_CODE_GUEST_LOGIN = 7523

        fun createIntent(context: Context): Intent {
            return Intent(context, GuestLoginActivity::class.java)
        }
    }
}
