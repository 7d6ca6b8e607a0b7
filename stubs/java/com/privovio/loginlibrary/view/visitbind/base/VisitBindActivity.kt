/*
 * Stand-in for the maker's login library's VisitBindActivity (a sign-in service is not rebuilt):
 * a guest binds an account by signing in to one the server knows; the sign-in is saved, so the
 * next start signs in with it, and the screen closes with RESULT_OK.
 */
package com.privovio.loginlibrary.view.visitbind.base

import android.app.Activity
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
import androidx.lifecycle.lifecycleScope
import com.privovio.loginlibrary.module.variable.VisitBindUseParam
import com.privovio.loginlibrary.module.variable.loginlibraryenum.LoginType
import com.privovio.loginlibrary.util.SignIn
import kotlinx.coroutines.launch

class VisitBindActivity : AppCompatActivity() {

    @Suppress("DEPRECATION")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val param = intent.getSerializableExtra(EXTRA_PARAM) as VisitBindUseParam
        val account = EditText(this).apply { hint = "帳號" }
        val password = EditText(this).apply {
            hint = "密碼"
            inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        }
        val message = TextView(this)
        val button = Button(this).apply {
            text = "綁定帳號"
            setOnClickListener {
                message.text = ""
                lifecycleScope.launch {
                    SignIn.signIn(this@VisitBindActivity, param.appId, account.text.toString().trim(), password.text.toString(), LoginType.ACCOUNT)
                        .onSuccess {
                            setResult(Activity.RESULT_OK)
                            finish()
                        }
                        .onFailure { message.text = "綁定失敗：${it.message}" }
                }
            }
        }
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            listOf(account, password, button, message).forEach {
                addView(it, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            }
        })
    }

    companion object {
        private const val EXTRA_PARAM = "visitBindUseParam"

        fun createIntent(context: Context, param: VisitBindUseParam): Intent =
            Intent(context, VisitBindActivity::class.java).putExtra(EXTRA_PARAM, param)
    }
}
