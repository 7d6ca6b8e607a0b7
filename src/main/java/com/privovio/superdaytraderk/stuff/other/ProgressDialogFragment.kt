/*
 * Shows an indeterminate progress dialog whose message comes from the fragment arguments that
 * newInstance sets.
 */
package com.privovio.superdaytraderk.stuff.other

import android.app.Dialog
import android.app.ProgressDialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment

/**
 * 不可取消的進度對話框，顯示 [newInstance] 給的訊息。
 */
class ProgressDialogFragment : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Cancellation is turned off on the fragment as well as on the dialog, so back and outside
        // touches cannot dismiss it.
        isCancelable = false
        @Suppress("DEPRECATION")
        return ProgressDialog(requireContext()).apply {
            setMessage(requireArguments().getString(ARG_MESSAGE).orEmpty())
            isIndeterminate = true
            setCanceledOnTouchOutside(false)
        }
    }

    companion object {
        const val TAG = "ProgressDialogFragment"
        private const val ARG_MESSAGE = "argMessage"

        /**
         * The message travels in the arguments, so a recreated fragment still shows it.
         */
        fun newInstance(message: String): ProgressDialogFragment = ProgressDialogFragment().apply {
            arguments = Bundle().apply { putString(ARG_MESSAGE, message) }
        }
    }
}
