/*
 * Shows the app-setting screen: it inflates its layout, sets a fixed title and wires each row to
 * an action. The forum filter switch reports changes to AppSettingViewModel, the policy rows open
 * fixed web pages through WebViewActivity, and the disclaimer row opens DisclaimerActivity.
 */
package com.privovio.superdaytraderk.view.other.appsetting

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.privovio.superdaytraderk.databinding.ActivityAppSettingBinding
import com.privovio.superdaytraderk.view.BaseActivity
import com.privovio.superdaytraderk.view.webview.WebViewActivity

import org.koin.androidx.viewmodel.ext.android.viewModel

class AppSettingActivity : BaseActivity() {

    companion object {

        /**
         * Create an [Intent] boots the [AppSettingActivity].
         */
        fun createIntent(context: Context): Intent {
            return Intent(context, AppSettingActivity::class.java)
        }
    }

    /**
     * Koin resolves this lazily on first access, which here happens only when the filter switch
     * first changes.
     */
    private val viewModel by viewModel<AppSettingViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityAppSettingBinding.inflate(layoutInflater).apply {
            setContentView(root)

            // The back arrow in the shared title bar just finishes this screen.
            titleInclude.backImageView.setOnClickListener { finish() }
            titleInclude.titleTextView.text = "系統設定"

            // Nothing here sets the switch's starting state; only user changes reach the view
            // model.
            forumPhoneAuthFilterSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
                viewModel.setIsFilterNonBindPhoneAuthor(isChecked)
            }

            communityRulesTextView.setOnClickListener {
                redirect("https://www.publisher.example/member/community-guidelines.aspx")
            }

            termsOfServiceTextView.setOnClickListener {
                redirect("https://www.publisher.example/member/tos.aspx")
            }

            privacyPolicyTextView.setOnClickListener {
                redirect("https://www.publisher.example/member/privacy.aspx")
            }

            copyrightPolicyTextView.setOnClickListener {
                redirect("https://www.publisher.example/member/cr.aspx")
            }

            disclaimerTextView.setOnClickListener {
                startActivity(DisclaimerActivity.createIntent(this@AppSettingActivity))
            }
        }
    }

    /**
     * Every policy row goes through here, passing false as WebViewActivity's third argument.
     */
    private fun redirect(url: String) {
        startActivity(WebViewActivity.createIntent(this@AppSettingActivity, url, false))
    }
}
