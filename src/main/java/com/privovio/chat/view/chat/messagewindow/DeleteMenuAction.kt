/*
 * Turns the delete menu entry into a confirmation dialog titled with userName. Only the positive
 * button passes messageId to onDelete, and the negative button just closes the dialog.
 */
package com.privovio.chat.view.chat.messagewindow

import android.content.Context
import android.view.View

import androidx.appcompat.app.AlertDialog

import com.privovio.integration.R

internal class DeleteMenuAction(
    private val context: Context,
    private val userName: String,
    private val window: MessagePopupWindow,
    private val onDelete: (messageId: Long) -> Unit,
    private val messageId: Long
) : Function1<View, Unit> {
    override fun invoke(view: View) {
        AlertDialog.Builder(context)
            .setTitle(context.getString(R.string.chat_delete_dialog_title, userName))
            .setPositiveButton(R.string.chat_delete_confirm) { dialog, which ->
                onDelete(messageId)
            }
            .setNegativeButton(R.string.chat_delete_cancel) { dialog, which ->
            }
            .create().show()
        // The popup closes right after the dialog is shown, not after the user answers, so it is
        // gone whether or not the deletion is confirmed.
        window.dismiss()
    }
}
