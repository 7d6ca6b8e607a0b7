/*
 * Models each kind of chat message body as a sealed, parcelable hierarchy and gives every subclass
 * the type name that is sent with it. typeName and the companion constants must stay in step.
 * Because the when in typeName is an exhaustive expression over the sealed class, adding a
 * subclass will not compile until it gets a branch.
 */
package com.privovio.chat.base.model.variable

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * 聊天室訊息的內容，依訊息的 type 解讀（見 [asReal]）。
 */
sealed class Content : Parcelable {

    @Parcelize
    data class Text(val text: String) : Content()

    /**
     * Reply.Text is not a subclass of Content.Text; it wraps one. So a reply never matches the is
     * Text branch in typeName.
     */
    sealed class Reply : Content() {
        /**
         * 回覆 [replyMessageId] 的文字訊息
         */
        @Parcelize
        data class Text(val content: Content.Text, val replyMessageId: Long) : Reply()
    }

    @Parcelize
    data class Image(val width: Int, val height: Int, val previewImageUrl: String) : Content()

    @Parcelize
    data class Sticker(val packageId: Int, val stickerId: Int) : Content()

    /**
     * 伺服器刪除了 [messageId] 這則訊息
     */
    @Parcelize
    data class Delete(val messageId: Long) : Content()

    /**
     * 伺服器拒收了送出的訊息（訊息的 id 與送出時的 state 在 BaseReceive 上）
     */
    @Parcelize
    object Exception : Content()

    /**
     * 聊天室的身分或設定改了，要重新載入；[reason] 是認得的原因，[originalReason] 是伺服器給的原文
     */
    @Parcelize
    data class Reload(val reason: Reason?, val originalReason: String) : Content() {
        /**
         * Reason is null whenever the server's text is not one of these four names. The original
         * text is always kept in originalReason.
         */
        enum class Reason { Role, Configuration, RuleSet, RuleBinding }
    }

    /**
     * 送出時的 type 名稱，與 [asReal] 讀的相同
     */
    val typeName: String
        get() = when (this) {
            is Text -> TYPE_TEXT
            is Reply.Text -> TYPE_REPLY_TEXT
            is Image -> TYPE_IMAGE
            is Sticker -> TYPE_STICKER
            is Delete -> TYPE_DELETE
            // Exception is an object, so it is matched by equality instead of with is.
            Exception -> TYPE_EXCEPTION
            is Reload -> TYPE_RELOAD
        }

    companion object {
        const val TYPE_TEXT = "Text"
        const val TYPE_REPLY_TEXT = "ReplyText"
        const val TYPE_IMAGE = "Image"
        const val TYPE_STICKER = "Sticker"
        const val TYPE_DELETE = "Delete"
        const val TYPE_EXCEPTION = "Exception"
        const val TYPE_RELOAD = "Reload"
    }
}
