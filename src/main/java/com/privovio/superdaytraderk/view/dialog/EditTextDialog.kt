/*
 * Shows a dialog with a title, a text field that has a hint and is prefilled with a default value,
 * and cancel and confirm buttons, then raises the soft keyboard on that field. Confirm passes the
 * dialog and the current text to the caller, who must dismiss it; cancel only dismisses. When the
 * context is an Activity, dismissing the dialog hides the keyboard again.
 */
package com.privovio.superdaytraderk.view.dialog

import android.app.Activity
import android.content.Context
import androidx.appcompat.app.AlertDialog
import com.privovio.superdaytraderk.R
import com.privovio.superdaytraderk.databinding.DialogCustomGroupEditBinding
import com.privovio.superdaytraderk.ext.layoutInflater
import com.privovio.superdaytraderk.ext.hideKeyboard
import com.privovio.superdaytraderk.ext.showKeyboard

object EditTextDialog {
    fun show(
        context: Context,
        title: String,
        hint: String,
        defaultText: String,
        onConfirm: (dialog: AlertDialog, input: String) -> (Unit) = { _, _ -> },
    ) {
        val layoutInflater = context.layoutInflater

        val binding =
            DialogCustomGroupEditBinding.inflate(
                layoutInflater,
                null,
                false
            )

        // Not cancelable, so back press and outside taps do nothing; only the buttons or the
        // caller can close it.
        val dialog =
            AlertDialog.Builder(context)
                .setCancelable(false)
                .setView(binding.root)
                .create()

        binding.titleTextView.setText(title)
        binding.editText.setHint(hint)
        binding.editText.setText(defaultText)
        binding.cancelMaterialBtn.setOnClickListener {
            dialog.dismiss()
        }
        binding.confirmMaterialBtn.setOnClickListener {
            // Confirm never dismisses on its own, so the empty default callback leaves the dialog
            // open.
            onConfirm.invoke(dialog, binding.editText.text.toString())
        }

        dialog.setOnDismissListener {
            (context as? Activity)?.let { activity ->
                activity.hideKeyboard()
            }
        }

        dialog.show()
        // Swaps the default window background for the app's inset drawable; skipped if there is no
        // window.
        dialog.window?.setBackgroundDrawableResource(R.drawable.inset_dialog_bg_transparent)

        (context as? Activity)?.let { activity ->
            activity.showKeyboard(binding.editText)
        }
    }

}
