/*
 * Opens a confirmation dialog for limiting the message's sender, titled with sender.userName.
 * Confirming hands the whole ChatUser to onLimit, and cancelling does nothing.
 */
package com.privovio.chat.view.chat.messagewindow

import android.content.Context
import android.view.View

import androidx.appcompat.app.AlertDialog

import com.privovio.chat.model.variable.ChatUser
import com.privovio.integration.R

internal class LimitMenuAction(
    private val context: Context,
    private val sender: ChatUser,
    private val window: MessagePopupWindow,
    private val onLimit: (chatUser: ChatUser) -> Unit
) : Function1<View, Unit> {
    override fun invoke(view: View) {
        AlertDialog.Builder(context)
            .setTitle(context.getString(R.string.chat_limit_dialog_title, sender.userName))
            .setPositiveButton(R.string.chat_dialog_confirm) { dialog, which ->
                onLimit(sender)
            }
            .setNegativeButton(R.string.chat_dialog_cancel) { dialog, which ->
            }
            .show()
        // The popup is dismissed as soon as the dialog appears, so it closes even if the user
        // later cancels.
        window.dismiss()
    }
}
