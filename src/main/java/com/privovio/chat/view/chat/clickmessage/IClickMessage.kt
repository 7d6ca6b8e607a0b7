/*
 * Contract for taps and long presses on a shown chat message; onLongClick returns whether the long
 * press was consumed.
 */
package com.privovio.chat.view.chat.clickmessage

import android.view.View
import com.privovio.chat.model.variable.ChatMessage

/**
 * 點擊與長按訊息
 */
interface IClickMessage {
    fun onClick(view: View, message: ChatMessage.ShowMessage)

    /**
     * @return 是否處理了長按
     */
    fun onLongClick(view: View, message: ChatMessage.ShowMessage): Boolean
}
