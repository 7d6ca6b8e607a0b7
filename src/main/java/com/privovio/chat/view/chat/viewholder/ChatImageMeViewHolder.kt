/*
 * Binds an image chat message into a recycled RecyclerView row. onBind sizes the image view from
 * the image's width and height, loads the preview through the shared Glide RequestManager, writes
 * the timestamp and forwards taps to IClickMessage. The calculator is built once per holder from
 * screen width and density and reused by every bind, and the highlight check runs last, after the
 * content is set.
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

class ChatImageMeViewHolder(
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

    private val imageContentCalculator = ImageContentCalculator(
        itemView.resources.displayMetrics.widthPixels,
        itemView.resources.displayMetrics.density
    )

    fun onBind(showMessage: ChatMessage.ShowMessage) {
        // Content other than Content.Image ends the bind here, leaving the views as the previous
        // binding left them.
        val image = showMessage.content as? Content.Image ?: return

        // A tap reports the image view, not the container, together with the message.
        imageMessageContainer?.setOnClickListener {
            iClickMessage.onClick(imageMessageImageView, showMessage)
        }
        // The long-click result is whatever onLongClick returns, which decides whether the press
        // is consumed.
        imageMessageContainer?.setOnLongClickListener { view ->
            iClickMessage.onLongClick(view, showMessage)
        }

        // In the pair, first becomes the height and second the width; the params are assigned back
        // so the view requests a new layout.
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
            // The Calendar only turns the millisecond timestamp into a Date; the text comes from
            // the shared formatter's own pattern and time zone.
            val timeStampCal = Calendar.getInstance(Locale.TAIWAN)
            timeStampCal.timeInMillis = showMessage.timestamp

            val timeStampText = simpleTimeFormat.format(timeStampCal.time)
            text = timeStampText
        }

        dealWithHighlight(showMessage)
    }

    /**
     * 客端決定是否要對這筆訊息閃一下
     */
    private fun dealWithHighlight(showMessage: ChatMessage.ShowMessage) {
        if (showMessage.isNeedHighlight.not())
            return

        imageMessageContainer?.vibrateForReplyFocus()
    }
}
