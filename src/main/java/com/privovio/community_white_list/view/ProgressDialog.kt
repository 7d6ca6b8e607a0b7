/*
 * Non-cancelable spinner dialog shown while waiting on the server.
 */
package com.privovio.community_white_list.view

import android.app.Dialog
import android.os.Bundle
import android.widget.ProgressBar
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

/**
 * 等待伺服器時擋住畫面的轉圈對話框
 */
class ProgressDialog : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Set on the fragment, so back presses and outside taps do not dismiss it; the caller must
        // dismiss it.
        isCancelable = false
        return AlertDialog.Builder(requireContext()).setView(ProgressBar(requireContext())).create()
    }

    companion object {
        const val TAG = "community_white_list_progress_dialog"

        fun newInstance() = ProgressDialog()
    }
}
