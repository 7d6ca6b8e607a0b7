/*
 * Turns WebSocket text into a BaseReceive with Gson, then turns a BaseReceive into a ShowMessage.
 * The content JSON is decoded by asReal according to the type string. Each step returns null
 * instead of throwing, so callers can skip unusable frames with a null check.
 */
package com.privovio.chat.model

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.privovio.chat.base.model.variable.Content
import com.privovio.chat.model.variable.ChatMessage
import com.privovio.chat.model.web.realtime.message.BaseReceive

/**
 * 把 WebSocket 的文字與訊息轉成聊天室顯示的訊息
 */
class ShowMessageParser(private val gson: Gson) {

    /**
     * 無法解讀的文字為 null
     */
    fun parse(text: String): BaseReceive? = runCatching { gson.fromJson(text, BaseReceive::class.java) }.getOrNull()

    /**
     * 只有文字、回覆、圖片、貼圖這幾種會顯示；其他種類或缺欄位時為 null
     */
    fun parse(baseReceive: BaseReceive): ChatMessage.ShowMessage? {
        // A missing type or content, or content that asReal cannot decode, gives null.
        val content = baseReceive.content?.asReal(baseReceive.type ?: return null) ?: return null
        // Delete, Exception and Reload decode successfully but are not display rows, so they are
        // rejected here.
        if (content !is Content.Text && content !is Content.Reply.Text && content !is Content.Image && content !is Content.Sticker) {
            return null
        }
        // The `?: return null` inside the argument list returns from parse, so a missing id,
        // sender or timestamp yields null rather than a partial message.
        return ChatMessage.ShowMessage(
            id = baseReceive.id ?: return null,
            content = content,
            chatUser = baseReceive.sender ?: return null,
            timestamp = baseReceive.timestamp ?: return null
        )
    }
}

/**
 * 依訊息的 [type] 讀出內容；不認得的種類或缺欄位時為 null
 */
internal fun JsonObject.asReal(type: String): Content? = runCatching {
    // get() returns null for a missing field, and calling .asString or .asInt on it throws.
    // runCatching turns that, or a wrongly typed field, into null.
    when (type) {
        Content.TYPE_TEXT -> Content.Text(get("text").asString)
        // The reply's own text is nested under a "content" object, while replyMessageId sits at
        // the top level.
        Content.TYPE_REPLY_TEXT -> Content.Reply.Text(
            Content.Text(getAsJsonObject("content").get("text").asString),
            get("replyMessageId").asLong
        )
        Content.TYPE_IMAGE -> Content.Image(get("width").asInt, get("height").asInt, get("previewImageUrl").asString)
        Content.TYPE_STICKER -> Content.Sticker(get("packageId").asInt, get("stickerId").asInt)
        Content.TYPE_DELETE -> Content.Delete(get("messageId").asLong)
        Content.TYPE_EXCEPTION -> Content.Exception
        // The reason is matched exactly against the enum constant names. An unknown reason yields
        // a null enum but keeps the raw string.
        Content.TYPE_RELOAD -> get("reason").asString.let { reason ->
            Content.Reload(Content.Reload.Reason.values().firstOrNull { it.name == reason }, reason)
        }
        else -> null
    }
}.getOrNull()
