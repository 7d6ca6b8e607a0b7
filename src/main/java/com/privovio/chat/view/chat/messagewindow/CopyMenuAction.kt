/*
 * Handles the copy entry of a message popup menu: for text content it logs a copy event, puts the
 * text on the system clipboard and shows a centered long toast. Other content types copy nothing.
 */
package com.privovio.chat.view.chat.messagewindow

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.Toast

import com.privovio.chat.base.model.variable.Content
import com.privovio.chat.model.event.ChatEventLogger
import com.privovio.chat.model.variable.ChatMessage
import com.privovio.chat.model.variable.event.Copy
import com.privovio.chat.model.variable.event.From
import com.privovio.integration.R

internal class CopyMenuAction(
    private val context: Context,
    private val data: ChatMessage.ShowMessage,
    private val senderId: Long,
    private val window: MessagePopupWindow,
) : Function1<View, Unit> {

    override fun invoke(view: View) {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        when (val content = data.content) {
            is Content.Text -> {
                // The event is tagged From.Me when the message author's userId equals senderId
                // (for example 42 and 42), and From.Other otherwise.
                ChatEventLogger.onEvent(
                    Copy.text(
                        from = if (data.chatUser.userId == senderId) From.Me else From.Other
                    )
                )
                // 將文字新增到剪貼簿
                val clip = ClipData.newPlainText("text", content.text)
                clipboard.setPrimaryClip(clip)
                Toast.makeText(context, context.getString(R.string.chat_has_copy), Toast.LENGTH_LONG)
                    .apply {
                        setGravity(Gravity.CENTER, 0, 0)
                    }.show()
            }

            else -> {}
        }
        // This runs after the when block, so the popup closes even when nothing was copied.
        window.dismiss()
    }

}
