/*
 * Builds an AlertDialog whose only content is an indeterminate ProgressBar.
 */
package com.privovio.community.page.main.dialog

import android.app.Dialog
import android.os.Bundle
import android.widget.ProgressBar
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

/**
 * 處理中：不能取消的轉圈對話框（以 tag "Progressing" 顯示，完成時關閉）
 */
class ProgressingDialogFragment : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Not cancelable, so back and outside taps do nothing and the caller must dismiss it in
        // code.
        isCancelable = false
        return AlertDialog.Builder(requireContext())
            .setView(ProgressBar(requireContext()))
            .create()
    }

    companion object {
        fun newInstance(): ProgressingDialogFragment = ProgressingDialogFragment()
    }
}
