/*
 * Rows of the chat list: a ShowMessage or a TimeDivider. Only ShowMessage is Parcelable. compareTo
 * looks only at timestamp and then id, so messages sharing a timestamp sort by id, and the
 * content, user and highlight flag have no effect on order.
 */
package com.privovio.chat.model.variable

import android.os.Parcelable
import com.privovio.chat.base.model.variable.Content
import kotlinx.parcelize.Parcelize

/**
 * 聊天室列表上的一列
 */
sealed class ChatMessage {

    /**
     * 一則訊息；依時間、再依 id 排序
     */
    @Parcelize
    data class ShowMessage(
        val id: Long,
        val content: Content,
        val chatUser: ChatUser,
        val timestamp: Long,
        val isNeedHighlight: Boolean = false
    ) : ChatMessage(), Parcelable, Comparable<ShowMessage> {
        override fun compareTo(other: ShowMessage): Int =
            compareValuesBy(this, other, ShowMessage::timestamp, ShowMessage::id)
    }

    /**
     * 換日的分隔線，[dayStart] 是那一天 0 點的時間
     */
    data class TimeDivider(val dayStart: Long) : ChatMessage()
}
