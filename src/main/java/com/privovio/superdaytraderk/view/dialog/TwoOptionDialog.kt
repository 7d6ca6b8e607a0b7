/*
 * Shows a confirm-or-cancel dialog with a title and a message. Cancel dismisses it, while confirm
 * only passes the dialog to the callback.
 */
package com.privovio.superdaytraderk.view.dialog

import android.content.Context
import androidx.appcompat.app.AlertDialog
import com.privovio.superdaytraderk.R
import com.privovio.superdaytraderk.databinding.DialogTwoOptionBinding
import com.privovio.superdaytraderk.ext.layoutInflater

object TwoOptionDialog {

    fun show(
        context: Context,
        title: String,
        message: String,
        onConfirm: ((dialog: AlertDialog) -> Unit) = {}
    ) {
        val layoutInflater = context.layoutInflater
        val binding =
            DialogTwoOptionBinding.inflate(
                layoutInflater,
                null,
                false
            )
        // Not cancelable, so the user must press one of the two buttons.
        val dialog =
            AlertDialog.Builder(context)
                .setCancelable(false)
                .setView(binding.root)
                .create()
        binding.titleTextView.setText(title)
        binding.messageTextView.setText(message)
        binding.cancelMaterialBtn.setOnClickListener {
            dialog.dismiss()
        }
        binding.confirmMaterialBtn.setOnClickListener {
            // Unlike OneOptionDialog, confirm never dismisses by default; the empty default
            // callback leaves the dialog open.
            onConfirm.invoke(dialog)
        }
        dialog.show()
        dialog.window?.setBackgroundDrawableResource(R.drawable.inset_dialog_bg_transparent)
    }
}
