/*
 * Stand-in for the maker's login library's LoginLibraryMainActivity (a sign-in service is not
 * rebuilt): a plain screen that signs in an account the server knows (or a new guest), then hands
 * the result to the app's IDealLoginSuccess, which closes it with RESULT_OK. With AUTO_LOGIN it
 * signs in with the saved account (a saved guest as a guest) without showing the form; if that
 * fails, it shows the form.
 */
package com.privovio.loginlibrary.view.base

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.privovio.loginlibrary.module.callback.IDealLoginSuccess
import com.privovio.loginlibrary.module.style.ForgotPasswordStyleSetting
import com.privovio.loginlibrary.module.style.LoginStyleSetting
import com.privovio.loginlibrary.module.style.RegisterStyleSetting
import com.privovio.loginlibrary.module.style.StyleSetting
import com.privovio.loginlibrary.module.style.VerifyCodeStyleSetting
import com.privovio.loginlibrary.module.variable.loginlibraryenum.LoginAction
import com.privovio.loginlibrary.module.variable.loginlibraryenum.LoginType
import com.privovio.loginlibrary.util.SignIn
import kotlinx.coroutines.launch
import java.io.Serializable

class LoginLibraryMainActivity : AppCompatActivity() {

    class IntentBuilder(
        private val context: Context,
        private val backportSupport: BackportSupport,
        private val dealLoginSuccess: IDealLoginSuccess
    ) {
        /** What the app keeps of an earlier sign-in, and the server ([scheme]) to sign in to. */
        data class BackportSupport(
            val appId: Int,
            val scheme: String,
            val memberGuid: String,
            val userAccount: String,
            val userPassword: String,
            val referenceCode: String
        ) : Serializable

        private var loginAction = LoginAction.TO_LOGIN
        private var loginStyleSetting: LoginStyleSetting? = null
        private var registerStyleSetting: RegisterStyleSetting? = null

        fun setLoginAction(loginAction: LoginAction) = apply { this.loginAction = loginAction }
        fun setLoginStyleSetting(setting: LoginStyleSetting) = apply { loginStyleSetting = setting }
        // The stand-in has no forgot-password or verify-code screens.
        fun setForgotPasswordStyleSetting(setting: ForgotPasswordStyleSetting) = this
        fun setRegisterStyleSetting(setting: RegisterStyleSetting) = apply { registerStyleSetting = setting }
        fun setVerifyCodeStyleSetting(setting: VerifyCodeStyleSetting) = this

        fun build(): Intent = Intent(context, LoginLibraryMainActivity::class.java)
            .putExtra(EXTRA_BACKPORT, backportSupport)
            .putExtra(EXTRA_DEAL, dealLoginSuccess)
            .putExtra(EXTRA_ACTION, loginAction)
            .putExtra(EXTRA_STYLE, if (loginAction == LoginAction.TO_REGISTER_CELLPHONE) registerStyleSetting else loginStyleSetting)
    }

    private lateinit var backport: IntentBuilder.BackportSupport
    private lateinit var dealLoginSuccess: IDealLoginSuccess
    private lateinit var message: TextView

    @Suppress("DEPRECATION")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        backport = intent.getSerializableExtra(EXTRA_BACKPORT) as IntentBuilder.BackportSupport
        dealLoginSuccess = intent.getParcelableExtra(EXTRA_DEAL)!!
        val action = intent.getSerializableExtra(EXTRA_ACTION) as LoginAction
        val style = intent.getSerializableExtra(EXTRA_STYLE) as StyleSetting?
        val account = EditText(this).apply { hint = "帳號"; setText(backport.userAccount) }
        val password = EditText(this).apply {
            hint = "密碼"
            inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        }
        message = TextView(this)
        val button = Button(this).apply {
            text = if (action == LoginAction.TO_REGISTER_CELLPHONE) "註冊" else "登入"
            setOnClickListener {
                signIn(account.text.toString().trim(), password.text.toString(), LoginType.ACCOUNT)
            }
        }
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            style?.resource("backgroundColor")?.let { setBackgroundColor(ContextCompat.getColor(context, it)) }
            listOf(account, password, button, message).forEach {
                addView(it, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            }
        })
        style?.resource("editTextTextColor")?.let { color ->
            listOf(account, password).forEach { it.setTextColor(ContextCompat.getColor(this, color)) }
        }
        if (savedInstanceState != null) return
        when (action) {
            LoginAction.AUTO_LOGIN -> if (backport.userAccount.isNotEmpty()) {
                signIn(backport.userAccount, backport.userPassword, LoginType.AUTO_LOGIN)
            } else if (backport.memberGuid.isNotEmpty()) {
                // A saved guest signs in as a guest again (the stand-in server makes a new one).
                signIn(null, null, LoginType.AUTO_GUEST)
            }
            LoginAction.GUEST_LOGIN -> signIn(null, null, LoginType.GUEST)
            else -> Unit
        }
    }

    private fun signIn(account: String?, password: String?, loginType: LoginType) {
        message.text = ""
        lifecycleScope.launch {
            SignIn.signIn(this@LoginLibraryMainActivity, backport.appId, account, password, loginType)
                .onSuccess { dealLoginSuccess.dealLoginSuccess(this@LoginLibraryMainActivity, it) }
                .onFailure { message.text = "登入失敗：${it.message}" }
        }
    }

    private companion object {
        const val EXTRA_BACKPORT = "loginLibraryBackport"
        const val EXTRA_DEAL = "loginLibraryDealLoginSuccess"
        const val EXTRA_ACTION = "loginLibraryAction"
        const val EXTRA_STYLE = "loginLibraryStyle"
    }
}
