/*
 * Routes each received realtime message by its concrete content type and keeps the model's message
 * map and listener in step. Reload content with one of four reasons is forwarded as a state
 * change, while delete and exception content remove stored records. Any other content is handled
 * on the IO dispatcher, parsed, completed and stored, and then the sorted map is pushed to the
 * listener.
 */
package com.privovio.chat.model

import com.privovio.chat.base.model.variable.Content
import com.privovio.chat.model.variable.WebSocketState
import com.privovio.chat.model.web.realtime.message.BaseReceive
import kotlinx.coroutines.withContext

/**
 * 快取訊息
 */
internal suspend fun ChatRoomModel.processOnMessage(message: BaseReceive) {
    val type = message.type ?: return
    // A missing type or content ends handling quietly; asReal(type) turns the raw content into the
    // Content subtype that the when branches on.
    val realContent = message.content?.asReal(type) ?: return
    when (realContent) {
        is Content.Reload -> {
            // A null reason returns at once, and any reason other than the four listed is ignored.
            when (realContent.reason ?: return) {
                Content.Reload.Reason.Role,
                Content.Reload.Reason.Configuration,
                Content.Reload.Reason.RuleSet,
                Content.Reload.Reason.RuleBinding -> {
                    chatRoomModelListener?.onStateChange(WebSocketState.Reload(realContent.originalReason))
                }
                else -> {

                }
            }
        }

        is Content.Delete -> {
            messageMap -= realContent.messageId
            deleteHistoryMessage(chatRoomId = message.chatroomId, deleteMessageId = realContent.messageId)
            notifyShowMessages()
        }

        is Content.Exception -> {
            val state = message.state ?: return
            val id = message.id ?: return
            deleteHistoryMessage(chatRoomId = message.chatroomId, deleteMessageId = id)
            // The message's state, not its id, is passed as the id of the send record to delete.
            deleteSendMessage(chatRoomId = message.chatroomId, id = state)
        }

        else -> {
            // onMessageInner runs on ioDispatcher, and parsing only starts after it has finished.
            withContext(ioDispatcher) {
                onMessageInner(message = message, chatRoomModel = this@processOnMessage)
            }
            val showMessage = showMessageParser.parse(baseReceive = message) ?: return

            cacheLatestAndOldestMessage(message = showMessage)

            //檢查ChatUser是不是完整
            val completeShowMessage = checkChatUserComplete(showMessage = showMessage)
            //檢查ReplyMessage是不是完整
            val checkReplyMessageComplete = checkReplyMessageComplete(showMessage = completeShowMessage)

            // Keyed by the message id, so a message arriving again replaces the earlier entry with
            // its completed version.
            messageMap += showMessage.id to checkReplyMessageComplete
            notifyShowMessages()
        }
    }
}

private suspend fun ChatRoomModel.notifyShowMessages() {
    // Values are put in their natural order before getShowMessages builds the list for the
    // listener.
    val showMessages = getShowMessages(source = messageMap.values.sorted())
    chatRoomModelListener?.onMessage(showMessages)
}
