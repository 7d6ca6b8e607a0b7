/*
 * Shows a dialog that holds only a spinning ProgressBar. isCancelable is set before the dialog is
 * built, so back presses and outside taps do not close it, and callers must dismiss it themselves.
 */
package com.privovio.chat.view

import android.app.Dialog
import android.os.Bundle
import android.widget.ProgressBar
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

/**
 * 處理中：一個轉圈、不能取消的對話框
 */
class ProgressingDialogFragment : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        isCancelable = false
        return AlertDialog.Builder(requireContext())
            .setView(ProgressBar(requireContext()))
            .create()
    }

    companion object {
        fun newInstance() = ProgressingDialogFragment()
    }
}
