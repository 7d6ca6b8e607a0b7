/*
 * Hosts the phone-binding flow: the intent built by createIntent carries a BindCellphoneCallback,
 * which onCreate reads from the extras and hands to a BindCellphoneFragment placed in
 * frame_layout. Later steps swap fragments inside that same container, and the back image goes
 * through onBackPressed, so those steps unwind before the activity closes.
 */
package com.privovio.community_white_list.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import androidx.core.os.bundleOf
import com.privovio.community_white_list.callback.BindCellphoneCallback
import com.privovio.community_white_list.model.DefaultBindCellphoneCallbackImpl
import com.privovio.integration.R
import com.privovio.integration.databinding.ActivityBindCellPhoneCommunityWhiteListBinding

/**
 * 指引用戶前往綁定手機的頁面
 */
class BindCellPhoneActivity :
    SupportViewBindingActivity<ActivityBindCellPhoneCommunityWhiteListBinding>() {

    /**
     * The generated binding's inflate is passed as the factory, so the base activity can create
     * the binding from a LayoutInflater.
     */
    override val viewBindingFactory: (LayoutInflater) -> ActivityBindCellPhoneCommunityWhiteListBinding =
        ActivityBindCellPhoneCommunityWhiteListBinding::inflate

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The fragment is added only on first creation; after recreation the fragment manager
        // restores the existing one, and this keeps it from being replaced. If the extras hold no
        // callback, nothing is replaced and an empty transaction is committed.
        if (savedInstanceState == null) supportFragmentManager.beginTransaction().apply {
            intent.extras?.getParcelable<BindCellphoneCallback>(CALL_BACK_KEY)
                ?.let { callback: BindCellphoneCallback ->
                    replace(R.id.frame_layout,
                        BindCellphoneFragment.newtInstance(callback))
                }
        }.commit()
        binding.backImageView.setOnClickListener { btn ->
            onBackPressed()
        }
    }

    companion object {
        private const val CALL_BACK_KEY: String = "call_back_key"
        /**
         * Without an explicit callback, DefaultBindCellphoneCallbackImpl is used; it goes into the
         * extras under CALL_BACK_KEY, the same key onCreate reads.
         */
        fun createIntent(
            context: Context,
            bindCellphoneCallback: BindCellphoneCallback = DefaultBindCellphoneCallbackImpl()
        ): Intent {
            return Intent(context, BindCellPhoneActivity::class.java)
                .putExtras(bundleOf(CALL_BACK_KEY to bindCellphoneCallback))
        }
    }
}
