/*
 * Collects the phone number to bind and then moves on to VerifyFragment. Each non-empty edit goes
 * to the view model's checkMobilePhoneState, and the phoneInputEvent it emits enables or disables
 * the next-step text, while an empty field disables it directly. After each edit the text is
 * reformatted for the "TW" region. A click on the enabled next step replaces this fragment with
 * VerifyFragment, passing the entered text and the callback taken from the arguments.
 */
package com.privovio.community_white_list.view

import android.telephony.PhoneNumberUtils
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import com.privovio.community_white_list.callback.BindCellphoneCallback
import com.privovio.integration.R
import com.privovio.integration.databinding.FragmentBindCellPhoneCommunityWhiteListBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * 輸入綁定手機頁面
 */

class BindCellphoneFragment :
    SupportViewBindingFragment<FragmentBindCellPhoneCommunityWhiteListBinding>() {

    override val viewBindingFactory: (LayoutInflater, ViewGroup?, Boolean) -> FragmentBindCellPhoneCommunityWhiteListBinding =
        FragmentBindCellPhoneCommunityWhiteListBinding::inflate

    /**
     * Resolved through Koin and scoped to this fragment.
     */
    private val viewModel: BindCellPhoneViewModel by viewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setPhoneEditText()
        observePhoneNumber()
        onNextStep()
    }

    private fun observePhoneNumber() {
        viewModel.phoneInputEvent.observe(viewLifecycleOwner) {
            // Only Wrong and Correct change the next-step state; any other event leaves it as it
            // is.
            when (it) {
                is MobilePhoneInputEvent.Wrong -> {
                    binding.nextStepTextView.isEnabled = false
                    setNextStepTextColor(R.color.color_7A7A7A)
                }

                is MobilePhoneInputEvent.Correct -> {
                    binding.nextStepTextView.isEnabled = true
                    setNextStepTextColor(R.color.color_212121)
                }

                else -> {

                }
            }
        }
    }

    /**
     * 確認手機號碼格式*
     */
    private fun reformatPhone() {
        val inputNumber: String = binding.mobilePhoneInputEditText.text.toString()
        try {
            // 自動設置手機號碼格式
            val formatNumber: String =
                PhoneNumberUtils.formatNumber(
                    inputNumber, "TW"
                ) ?: inputNumber

            // setText below fires the watcher again, which calls this method again; on that pass
            // the text is already formatted, so input equals output and the method returns, ending
            // the loop.
            if (inputNumber == formatNumber) return

            // 顯示手機號碼
            binding.mobilePhoneInputEditText.setText(formatNumber)

            // 顯示後，光標自動移至末尾
            binding.mobilePhoneInputEditText.setSelection(binding.mobilePhoneInputEditText.length())
        } catch (ex: Exception) {
            // If formatting throws, the unformatted input is written back.
            binding.mobilePhoneInputEditText.setText(inputNumber)
        }
    }

    /**
     * 點擊下一步
     */
    private fun onNextStep() {
        binding.nextStepTextView.setOnClickListener { textView ->
            if (textView.isEnabled) {
                // The enabled flag is set to true only by a Correct event, so a number the view
                // model rejected never reaches VerifyFragment.
                jumpToVerifyFragment()
            }
        }
    }

    /**
     * 跳轉
     */
    private fun jumpToVerifyFragment() {
        parentFragmentManager.beginTransaction().apply {
            // The callback is read from this fragment's arguments under CALL_BACK_KEY; if it is
            // missing, no replace is added, but the back-stack entry is still committed.
            arguments?.getParcelable<BindCellphoneCallback>(CALL_BACK_KEY)
                ?.let { callback: BindCellphoneCallback ->
                    replace(
                        R.id.frame_layout,
                        VerifyFragment.newInstance(
                            cellPhoneNumber = binding.mobilePhoneInputEditText.text.toString(),
                            callback = callback
                        )
                    )
                }
            setReorderingAllowed(true)
            // The back-stack entry lets back, including the activity's back image, return to this
            // fragment with the number still entered.
            addToBackStack(javaClass.simpleName)
        }.commit()

    }

    private fun setNextStepTextColor(int: Int) {
        // context is null once the fragment is detached, and then the color is left unchanged.
        context?.let { context ->
            binding.nextStepTextView.setTextColor(
                ContextCompat.getColor(
                    context,
                    int
                )
            )
        }
    }

    /**
     * 設置監聽
     */
    private fun setPhoneEditText() {
        binding.mobilePhoneInputEditText.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(inputContent: CharSequence?, start: Int, before: Int, count: Int) {
                // An empty field sends no check; the next-step button is disabled directly.
                if (inputContent.isNullOrEmpty()) {
                    binding.nextStepTextView.isEnabled = false
                    setNextStepTextColor(R.color.color_7A7A7A)
                    return
                }

                // The result comes back through phoneInputEvent, observed in observePhoneNumber.
                viewModel.checkMobilePhoneState(inputContent)

            }

            override fun afterTextChanged(s: Editable?) {
                // Runs after every change, including the ones reformatPhone makes itself.
                reformatPhone()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }
        })
    }

    companion object {
        private const val CALL_BACK_KEY: String = "call_back_key"

        /**
         * Stores the callback in the arguments, which survive recreation, so jumpToVerifyFragment
         * can read it back later.
         */
        fun newtInstance(callback: BindCellphoneCallback): BindCellphoneFragment {
            return BindCellphoneFragment().apply {
                arguments = bundleOf(
                    CALL_BACK_KEY to callback
                )
            }
        }
    }
}
