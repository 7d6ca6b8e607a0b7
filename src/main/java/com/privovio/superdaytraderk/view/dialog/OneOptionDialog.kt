/*
 * Shows a message dialog with a title, a message and a single button whose label the caller
 * supplies. With no callback the button simply dismisses the dialog; with a callback, the dialog
 * is handed over and the caller decides when to close it.
 */
package com.privovio.superdaytraderk.view.dialog

import android.content.Context
import androidx.appcompat.app.AlertDialog
import com.privovio.superdaytraderk.R
import com.privovio.superdaytraderk.databinding.DialogOneOptionBinding
import com.privovio.superdaytraderk.ext.layoutInflater

object OneOptionDialog {
    fun show(
        context: Context,
        title: String,
        message: String,
        confirmText: String,
        onConfirm: ((dialog: AlertDialog) -> Unit)? = null
    ) {
        val layoutInflater = context.layoutInflater
        val binding =
            DialogOneOptionBinding.inflate(
                layoutInflater,
                null,
                false
            )
        val dialog =
            AlertDialog.Builder(context)
                .setCancelable(false)
                .setView(binding.root)
                .create()
        binding.titleTextView.setText(title)
        binding.messageTextView.setText(message)
        binding.confirmMaterialBtn.setText(confirmText)
        binding.confirmMaterialBtn.setOnClickListener {
            // A callback replaces the dismiss, so it must call dismiss() itself, or the dialog
            // stays up because it cannot be cancelled.
            when (onConfirm) {
                null -> dialog.dismiss()
                else -> onConfirm.invoke(dialog)
            }
        }
        dialog.show()
        dialog.window?.setBackgroundDrawableResource(R.drawable.inset_dialog_bg_transparent)
    }
}
