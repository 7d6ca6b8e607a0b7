/*
 * Shows a list of report reasons from a string-array resource. Picking one logs a report event,
 * passes the chosen reason text to reasonSelectedListener, and shows a long toast built from a
 * template with that reason.
 */
package com.privovio.chat.view.chat.messagewindow

import android.content.Context
import android.view.View

import androidx.appcompat.app.AlertDialog

import com.privovio.chat.extension.showLongToast
import com.privovio.chat.model.event.ChatEventLogger
import com.privovio.chat.model.variable.event.Report
import com.privovio.integration.R

internal class ReportMenuAction(
    private val context: Context,
    private val window: MessagePopupWindow,
    private val reasonSelectedListener: (reason:String) -> Unit
) : Function1<View, Unit> {

    override fun invoke(view: View) {
        // The dialog lists this same array, so the tapped index `which` always points at the
        // reason the user saw.
        val message = context.resources.getStringArray(R.array.chat_report_item)
        AlertDialog.Builder(context)
            .setTitle(context.getString(R.string.chat_report_title))
            .setItems(message) { dialog, which ->
                val result = message[which]
                ChatEventLogger.onEvent(
                    Report.message()
                )
                reasonSelectedListener(result)
                context.showLongToast(context.getString(R.string.chat_message_template, result))
            }
            .create()
            .show()
        // The popup is dismissed as soon as the reason list is shown, before any choice is made.
        window.dismiss()
    }
}
