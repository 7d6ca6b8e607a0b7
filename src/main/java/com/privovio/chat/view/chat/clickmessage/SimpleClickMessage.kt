/*
 * Default message handler. Tapping an image message opens PhotoDetailActivity with its preview
 * URL, and other content is ignored. Long presses return false, so they are not consumed. It is
 * Parcelable, so it can travel in an Intent or Bundle, and open for subclasses.
 */
package com.privovio.chat.view.chat.clickmessage

import android.os.Parcelable
import android.view.View
import com.privovio.chat.base.model.variable.Content
import com.privovio.chat.model.variable.ChatMessage
import com.privovio.chat.view.photo.detail.PhotoDetailActivity
import kotlinx.parcelize.Parcelize

/**
 * 預設的點擊：點圖片訊息以全螢幕看圖，長按不處理。App 可以繼承它換掉行為。
 */
@Parcelize
open class SimpleClickMessage : IClickMessage, Parcelable {
    override fun onClick(view: View, message: ChatMessage.ShowMessage) {
        // Any content that is not Content.Image ends the tap here.
        val image = message.content as? Content.Image ?: return
        view.context.startActivity(PhotoDetailActivity.createIntent(view.context, image.previewImageUrl))
    }

    override fun onLongClick(view: View, message: ChatMessage.ShowMessage): Boolean = false
}
