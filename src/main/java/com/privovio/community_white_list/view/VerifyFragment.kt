/*
 * Drives the phone verification-code screen. On view creation it asks the view model to send a
 * code to the number passed in the arguments, then wires the code input, the next-step button and
 * the resend link to the view model's observables. Each keystroke goes to the view model, whose
 * input event enables or disables the next-step button. Tapping next shows a blocking progress
 * dialog through lockWindows, and every verify outcome calls unlockWindows before it reacts.
 */
package com.privovio.community_white_list.view

import android.app.AlertDialog
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import com.privovio.community_white_list.callback.BindCellphoneCallback
import com.privovio.community_white_list.usecase.VerifyEvent
import com.privovio.integration.R
import com.privovio.integration.databinding.FragmentVerifyCommunityWhiteListBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * 電話驗證碼的Fragment
 */
internal class VerifyFragment : SupportViewBindingFragment<FragmentVerifyCommunityWhiteListBinding>() {
    /**
     * Obtained through Koin's viewModel delegate, so it is scoped to this fragment.
     */
    private val viewModel: VerifyViewModel by viewModel()

    companion object {
        private const val KEY_CELL_PHONE = "cell_phone_param"
        private const val KEY_CALL_BACK = "call_back_key"

        /**
         * 產生[VerifyFragment]
         * @param cellPhoneNumber 輸入的電話號碼
         * @param callback 綁定成功後呼叫的callback
         */
        fun newInstance(cellPhoneNumber: String, callback: BindCellphoneCallback) = VerifyFragment().apply {
            // The callback is read back with getParcelable, so it travels in the bundle as a
            // Parcelable together with the phone number.
            arguments = bundleOf(
                KEY_CELL_PHONE to cellPhoneNumber,
                KEY_CALL_BACK to callback
            )
        }
    }

    override val viewBindingFactory: (layoutInflater: LayoutInflater,
                                      container: ViewGroup?,
                                      attachToParent: Boolean) -> FragmentVerifyCommunityWhiteListBinding =
        FragmentVerifyCommunityWhiteListBinding::inflate

    /**
     * Read once, on first use. It is null when the fragment was built without newInstance; then no
     * code is requested, sent or shown.
     */
    private val cellphone: String? by lazy {
        arguments?.getString(KEY_CELL_PHONE)
    }

    private val bindCellphoneCallback: BindCellphoneCallback? by lazy {
        arguments?.getParcelable(KEY_CALL_BACK)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // 接收Server驗證碼沒有一定，需要發送請求接收驗證碼
        cellphone?.let { viewModel.bindPhone(it) }
        setNextStepButton()
        setTextChangeListener()
        observeInputState()
        observeVerifyEvent()
        observeRemainingTime()
        initCellphone()
        resendVerifyClickListener()
    }

    /**
     * 顯示電話號碼
     */
    private fun initCellphone() {
        cellphone?.let {
            // Only spaces are replaced: "0912 345 678" is shown as "+886 0912-345-678".
            val showCellPhone = "+886 ${it.replace(' ', '-')}"
            binding.phoneNumberTextView.text = showCellPhone
        }
    }

    /**
     * 觀察重新寄送的倒數秒數
     */
    private fun observeRemainingTime() {
        viewModel.verifyResendRemainingSec.observe(viewLifecycleOwner) {
            // The link is usable only when the countdown reaches 0. At 30 it stays disabled, and
            // its label ends with "(30 秒)".
            binding.resendVerifyCodeTextView.isEnabled = it == 0
            val showRemaining = "${getString(R.string.resend_verify_code)}(${it} 秒)"
            binding.resendVerifyCodeTextView.text = showRemaining
        }
    }

    /**
     * 點選重新寄送
     */
    private fun resendVerifyClickListener() {
        binding.resendVerifyCodeTextView.setOnClickListener {
            // Taps are ignored while the countdown runs. A tap at zero calls the same bindPhone
            // used on entry.
            if (!it.isEnabled) return@setOnClickListener

            cellphone?.let { phone -> viewModel.bindPhone(phone) }
        }
    }

    private fun observeInputState() {
        viewModel.phoneInputEvent.observe(viewLifecycleOwner) {
            // Correct enables next step with the darker text colour and hides the resend link.
            // Wrong disables it, greys the text and shows the link, so the link is visible only
            // while the input is not accepted.
            when (it) {
                is MobilePhoneInputEvent.Correct -> {
                    binding.nextStepTextView.isEnabled = true
                    binding.resendVerifyCodeTextView.visibility = View.GONE
                    setNextStepTextColor(R.color.color_212121)
                }

                is MobilePhoneInputEvent.Wrong -> {
                    binding.nextStepTextView.isEnabled = false
                    binding.resendVerifyCodeTextView.visibility = View.VISIBLE
                    setNextStepTextColor(R.color.color_7A7A7A)
                }
            }
        }
    }

    /**
     * 觀察是否有成功 or 失敗
     */
    private fun observeVerifyEvent() {
        viewModel.verifyEvent.observe(viewLifecycleOwner) {
            when (it) {
                is VerifyEvent.Success -> {
                    // Every branch dismisses the progress dialog first. The setNextStepButton
                    // click shows it, and only this observer removes it.
                    unlockWindows()
                    // onSuccess runs only while the fragment is attached to an activity.
                    activity?.let { activity ->
                        bindCellphoneCallback?.onSuccess(activity)
                    }
                    Toast.makeText(requireContext(), getString(R.string.bind_cellphone_success), Toast.LENGTH_SHORT).show()
                }
                is VerifyEvent.WrongVerifyCode -> {
                    unlockWindows()
                    showVerifyWrongDialog(it.verifyError.message)
                }
                is VerifyEvent.VerifyTimeOut -> {
                    unlockWindows()
                    showVerifyTimeOutDialog()
                }
            }
        }
    }

    /**
     * 驗證碼時間到後[showVerifyTimeOutDialog]顯示
     */
    private fun showVerifyTimeOutDialog() {
        AlertDialog.Builder(requireContext())
            .setTitle(getString(R.string.verify_timeout))
            .setMessage(getString(R.string.please_resend_verify_code))
            .setNegativeButton(getString(R.string.back)) { _, _ ->
            }
            .setPositiveButton(getString(R.string.resend_verify)) { _, _ ->
                cellphone?.let {
                    // The positive button requests a new code. The negative button only closes the
                    // dialog.
                    viewModel.bindPhone(it)
                }
            }
            .show()
    }

    /**
     * 輸入錯誤的[showVerifyWrongDialog]顯示
     * @param errorMessage 錯誤訊息
     */
    private fun showVerifyWrongDialog(errorMessage: String) {
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.verify_error)
            .setMessage(errorMessage)
            .setPositiveButton(R.string.cancel) { _, _ ->
            }
            .show()
    }

    private fun setTextChangeListener() {
        binding.verifyInputEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // The whole current text is passed each time, not just the change. The view model
                // decides between Correct and Wrong.
                s?.let { viewModel.updatePhoneInputEvent(it.toString()) }
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
    }

    private fun setNextStepButton() {
        binding.nextStepTextView.setOnClickListener {
            if (!it.isEnabled) return@setOnClickListener

            // Locking before sending keeps further taps from starting another request while the
            // first is in flight.
            lockWindows()
            cellphone?.let { phone ->
                viewModel.sendVerifyCode(phone, binding.verifyInputEditText.text.toString())
            }
        }
    }

    /**
     * 點選後不讓使用者可以再進行任何操作需要顯示loading
     */
    private fun lockWindows() {
        val tag = ProgressDialog.TAG
        //假使有多次點擊 lockWindows，在第一次show出來後之後就不需要再顯示
        val dialog = childFragmentManager.findFragmentByTag(tag)
            ?.takeIf {
                // A fragment that is already being removed is ignored, so a dialog still
                // dismissing does not block a new one.
                !it.isRemoving && it is ProgressDialog
            } as? ProgressDialog

        // Returns only when the found dialog is actually showing. Otherwise a new instance is
        // shown under the same tag.
        if (dialog?.dialog?.isShowing == true) return

        ProgressDialog.newInstance().let {
            it.show(childFragmentManager, tag)
        }
    }

    /**
     * 解除 [lockWindows]行為
     */
    private fun unlockWindows() {
        val tag = ProgressDialog.TAG
        childFragmentManager.findFragmentByTag(tag)?.takeIf {
            !it.isRemoving && it is ProgressDialog
        }?.let {
            if (it is ProgressDialog && it.dialog?.isShowing == true) {
                // dismissAllowingStateLoss lets the dismissal go through even after the state has
                // been saved, where dismiss would throw.
                it.dismissAllowingStateLoss()
            }
        }
    }

    private fun setNextStepTextColor(@ColorRes color: Int) {
        // The colour is skipped when the fragment is detached, because ContextCompat.getColor
        // needs a context.
        context?.let {
            binding.nextStepTextView.setTextColor(ContextCompat.getColor(it, color))
        }
    }
}
