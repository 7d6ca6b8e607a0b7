/*
 * Hands guest binding off to VisitBindActivity and closes once it answers. On creation it reads
 * the User from the Koin scope, wraps its appId in a VisitBindUseParam and starts that activity
 * for a result. When the result arrives, it calls backToLoginPage on success and finishes either
 * way.
 */
package com.privovio.superdaytraderk.view.login

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.privovio.loginlibrary.module.variable.VisitBindUseParam
import com.privovio.loginlibrary.view.visitbind.base.VisitBindActivity
import com.privovio.superdaytraderk.ext.backToLoginPage
import com.privovio.superdaytraderk.internal.User
import com.privovio.superdaytraderk.view.BaseActivity

import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi

class GuestRegistrationActivity : BaseActivity() {
    companion object {
        /**
         * This request code ties the result in onActivityResult back to the launch in onCreate.
         * Results carrying any other code fall through the when untouched.
         */
        private const val BIND_REQUEST_CODE = 3938

        fun createIntent(context: Context): Intent {
            return Intent(context, GuestRegistrationActivity::class.java)
        }
    }

    @OptIn(KoinInternalApi::class)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val user = getKoinScope().get<User>()
        val param = VisitBindUseParam(
            user.appId
        )
        val intent = VisitBindActivity.createIntent(this, param)
        startActivityForResult(intent, BIND_REQUEST_CODE)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            BIND_REQUEST_CODE -> {
                // Only RESULT_OK leads to backToLoginPage. A cancel or any other result code just
                // finishes this activity.
                if (resultCode == RESULT_OK) {
                    backToLoginPage()
                }
                finish()
            }
        }
    }
}
