/*
 * Handles a ChatRoomModel's messages. It stores displayable received messages and clears their
 * pending send rows, and deletes stored or pending rows on ioDispatcher. It also tracks the newest
 * and oldest shown ids, fills in missing sender names, reduces replies to missing messages to
 * plain text, and adds day dividers to a list. The functions share state held by ChatRoomModel:
 * the database DAOs, gson, knownUsers, messageMap, latestMessageId and oldestMessageId.
 */
package com.privovio.chat.model

import com.privovio.chat.base.model.variable.Content
import com.privovio.chat.model.localdb.hassend.HasSendEntity
import com.privovio.chat.model.variable.ChatMessage
import com.privovio.chat.model.web.realtime.message.BaseReceive
import kotlinx.coroutines.withContext
import java.util.Calendar

/**
 * 收到的訊息：能顯示的存進資料庫，並把同一個 state 的送出中紀錄移除（伺服器已收到）
 */
internal suspend fun onMessageInner(message: BaseReceive, chatRoomModel: ChatRoomModel) {
    // A message without a room id is dropped completely, including its pending-row cleanup.
    val chatRoomId = message.chatroomId ?: return
    val id = message.id
    // A message is stored only if it has an id and the parser accepts it (text, reply, image or
    // sticker, with a sender and a timestamp). The insert replaces on conflict, so the same id in
    // the same room overwrites the stored JSON.
    if (id != null && chatRoomModel.showMessageParser.parse(message) != null) {
        chatRoomModel.database.chatDao().insert(HasSendEntity(chatRoomId, id, chatRoomModel.gson.toJson(message)))
    }
    // The pending row is removed even when the message itself was not stored, so any server echo
    // carrying a state clears it.
    message.state?.let { chatRoomModel.database.sendDao().delete(chatRoomId, it) }
}

internal suspend fun ChatRoomModel.deleteHistoryMessage(chatRoomId: Long?, deleteMessageId: Long) {
    // A null room id makes this a no-op.
    chatRoomId ?: return
    withContext(ioDispatcher) { database.chatDao().delete(chatRoomId, deleteMessageId) }
}

internal suspend fun ChatRoomModel.deleteSendMessage(chatRoomId: Long?, id: String) {
    chatRoomId ?: return
    withContext(ioDispatcher) { database.sendDao().delete(chatRoomId, id) }
}

internal fun ChatRoomModel.cacheLatestAndOldestMessage(message: ChatMessage.ShowMessage) {
    // Compares against the message id, not the timestamp. For example, if latest is 10 and the
    // message is 12, latest becomes 12 and oldest only changes if 12 is below it.
    if (latestMessageId.let { it == null || it < message.id }) latestMessageId = message.id
    if (oldestMessageId.let { it == null || it > message.id }) oldestMessageId = message.id
}

/**
 * 發言者沒有名字時，用看過的成員補上；沒看過的顯示 [ChatRoomModel.unknownUserName]。有名字的記下來。
 */
internal fun ChatRoomModel.checkChatUserComplete(showMessage: ChatMessage.ShowMessage): ChatMessage.ShowMessage {
    // The check is on a blank name, so whitespace-only names count as missing.
    val user = showMessage.chatUser
    if (user.userName.isNotBlank()) {
        // Every named appearance overwrites the stored name and image, so the stored entry follows
        // the user's latest profile.
        knownUsers.rememberUser(user)
        return showMessage
    }
    // If the id has never been seen, the original user is kept with only the name replaced, so the
    // userId and image URL survive.
    return showMessage.copy(chatUser = knownUsers.knownUser(user.userId) ?: user.copy(userName = unknownUserName))
}

/**
 * 回覆的那則訊息已不在聊天室（例如被刪除）時，只顯示回覆的文字
 */
internal fun ChatRoomModel.checkReplyMessageComplete(showMessage: ChatMessage.ShowMessage): ChatMessage.ShowMessage {
    // Only Content.Reply.Text is checked; every other content type is returned unchanged.
    val content = showMessage.content as? Content.Reply.Text ?: return showMessage
    // If the replied-to id is not in messageMap, the reply is replaced by its inner Content.Text
    // and the reply link is dropped.
    return if (messageMap.containsKey(content.replyMessageId)) showMessage else showMessage.copy(content = content.content)
}

/**
 * 在每一天的第一則訊息前加上換日分隔
 */
internal fun getShowMessages(source: List<ChatMessage.ShowMessage>): List<ChatMessage> {
    // size + 1 is only a capacity hint; the list grows by one divider for each distinct day.
    val result = ArrayList<ChatMessage>(source.size + 1)
    var lastDay: Long? = null
    source.forEach { message ->
        val day = Calendar.getInstance().apply {
            timeInMillis = message.timestamp
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }.timeInMillis
        // Dividers are added when the day differs from the previous message's day. In sorted
        // input, 23:50 followed by 00:10 the next day produces a second divider. Unsorted input
        // can give one day several dividers. Empty input gives an empty list.
        if (day != lastDay) result.add(ChatMessage.TimeDivider(day))
        lastDay = day
        result.add(message)
    }
    return result
}
