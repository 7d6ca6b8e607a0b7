/*
 * Binds an image chat message, together with its speaker's name and avatar, into a recycled
 * RecyclerView row. onBind first clears the name. It then sizes the image and loads it through the
 * shared Glide RequestManager, formats the timestamp, fills the speaker fields and finally runs
 * the highlight check. The image calculator is created once per holder from screen width and
 * density and reused by every bind.
 */
package com.privovio.chat.view.chat.viewholder

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.privovio.chat.base.model.variable.Content
import com.privovio.chat.extension.vibrateForReplyFocus
import com.privovio.chat.model.utils.imagemodule.ImageContentCalculator
import com.privovio.chat.model.variable.ChatMessage
import com.privovio.chat.view.chat.clickmessage.IClickMessage
import com.privovio.integration.R
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class ChatImageOtherViewHolder(
    view: View,
    private val iClickMessage: IClickMessage,
    private val simpleTimeFormat: SimpleDateFormat,
    private val requestManager: RequestManager
) : RecyclerView.ViewHolder(view) {

    private val imageMessageContainer =
        view.findViewById<FrameLayout>(R.id.message_image_frameLayout)
    private val imageMessageImageView = view.findViewById<ImageView>(R.id.chat_image_imageView)
    private val messageTimeTextView =
        view.findViewById<TextView>(R.id.chat_message_time_textView)
    private val speakerNameTextView = view.findViewById<TextView>(R.id.speaker_name_textView)
    private val speakerHeadImageViewImageView =
        view.findViewById<ImageView>(R.id.speaker_head_imageView)

    private val imageContentCalculator = ImageContentCalculator(
        itemView.resources.displayMetrics.widthPixels,
        itemView.resources.displayMetrics.density
    )

    fun onBind(showMessage: ChatMessage.ShowMessage) {

        // This runs before the content check, so even a non-image message leaves the name empty
        // rather than showing the previous row's speaker.
        resetView()

        val image = showMessage.content as? Content.Image ?: return

        // A tap passes the image view and the message; a long press passes the container and
        // returns onLongClick's result.
        imageMessageContainer?.setOnClickListener {
            iClickMessage.onClick(imageMessageImageView, showMessage)
        }
        imageMessageContainer?.setOnLongClickListener { view ->
            iClickMessage.onLongClick(view, showMessage)
        }

        // Pair order matters: first is the height and second the width, and reassigning the params
        // triggers a new layout.
        val imagePair = imageContentCalculator.getImageMatrix(image.width, image.height)
        imageMessageImageView?.apply {
            val params = layoutParams
            params.height = imagePair.first
            params.width = imagePair.second
            layoutParams = params
        }

        imageMessageImageView?.apply {
            requestManager.load(image.previewImageUrl).into(this)
        }

        messageTimeTextView?.apply {
            // The Calendar only converts the millisecond timestamp to a Date; the shared
            // formatter's pattern and time zone decide the text.
            val timeStampCal = Calendar.getInstance(Locale.TAIWAN)
            timeStampCal.timeInMillis = showMessage.timestamp

            val timeStampText = simpleTimeFormat.format(timeStampCal.time)
            text = timeStampText
        }

        speakerNameTextView?.text = showMessage.chatUser.userName

        // The placeholder shows while the avatar loads, and circleCrop clips the result to a
        // circle.
        speakerHeadImageViewImageView?.apply {
            requestManager.load(showMessage.chatUser.userImageUrl)
                .placeholder(R.drawable.chat_icon_account_circle)
                .circleCrop()
                .into(this)
        }

        dealWithHighlight(showMessage)
    }

    /**
     * 客端決定是否要對這筆訊息閃一下
     */
    private fun dealWithHighlight(showMessage: ChatMessage.ShowMessage) {
        // Only messages marked isNeedHighlight get the vibrate effect on the image container.
        if (showMessage.isNeedHighlight.not())
            return

        imageMessageContainer?.vibrateForReplyFocus()
    }

    private fun resetView() {
        speakerNameTextView?.text = ""
    }
}
