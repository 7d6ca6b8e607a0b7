/*
 * Binds a sticker message from another chat user into a RecyclerView row, adding the sender's name
 * and avatar to the sticker display. onBind first clears the name and sets the long-press handler.
 * It then gives the image a fixed size, launches a coroutine on its MainScope that fetches the
 * bitmap from StickerModel, and formats the time. The speaker details and the highlight are
 * applied only after the sticker branch, so non-sticker content leaves the row with a blank name
 * and no avatar request.
 */
package com.privovio.chat.view.chat.viewholder

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.privovio.chat.base.model.variable.Content
import com.privovio.chat.extension.dpToPx
import com.privovio.chat.extension.vibrateForReplyFocus
import com.privovio.chat.model.variable.ChatMessage
import com.privovio.chat.stickers.model.StickerModel
import com.privovio.chat.view.chat.clickmessage.IClickMessage
import com.privovio.integration.R
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

internal class ChatStickerOtherViewHolder(
    view: View,
    private val iClickMessage: IClickMessage,
    private val simpleTimeFormat: SimpleDateFormat,
    private val requestManager: RequestManager,
    private val stickerModel: StickerModel
) : RecyclerView.ViewHolder(view) {

    /**
     * Fetch started by the latest onBind. It is kept so a rebind of this recycled holder can
     * cancel it before a slow older fetch draws a stale sticker.
     */
    private var getStickerJob: Job? = null

    /**
     * These view lookups are nullable, so each use below goes through ?. and a layout without an
     * id skips that step.
     */
    private val messageContainer: FrameLayout? =
        view.findViewById(R.id.message_image_frameLayout)
    private val imageMessageImageView: ImageView? = view.findViewById(R.id.chat_image_imageView)
    private val messageTimeTextView: TextView? = view.findViewById(R.id.chat_message_time_textView)

    private val speakerNameTextView: TextView? =
        view.findViewById(R.id.speaker_name_textView)
    private val speakerHeadImageViewImageView: ImageView? =
        view.findViewById(R.id.speaker_head_imageView)

    private val mainScope = MainScope()

    companion object {
        // Fixed 154 by 128 dp display box for every sticker, converted to pixels by dpToPx on each
        // bind.
        private const val STICKER_DEFAULT_HEIGHT_DP = 128
        private const val STICKER_DEFAULT_WIDTH_DP = 154
    }

    fun onBind(showMessage: ChatMessage.ShowMessage) {
        // Runs before the content check, so even when the early return below fires, no name from a
        // previous bind is left in the row.
        resetView()

        // The listener is set again on each bind so it captures the message now shown instead of
        // an earlier one.
        messageContainer?.setOnLongClickListener {
            return@setOnLongClickListener iClickMessage.onLongClick(it, showMessage)
        }

        when (val content = showMessage.content) {
            is Content.Sticker -> {
                imageMessageImageView?.let {
                    val layoutParams = it.layoutParams
                    layoutParams.height = STICKER_DEFAULT_HEIGHT_DP.dpToPx().toInt()
                    layoutParams.width = STICKER_DEFAULT_WIDTH_DP.dpToPx().toInt()
                    it.layoutParams = layoutParams
                }
                // Cancels the previous fetch before launching a new one, so only one fetch is
                // active per holder.
                getStickerJob?.cancel()
                // Clears the old sticker at once so the row shows nothing, not the previous image,
                // while the new fetch runs.
                imageMessageImageView?.setImageDrawable(null)
                // MainScope runs on the main dispatcher, so the bitmap is set on the UI thread. On
                // failure the view stays empty.
                getStickerJob = mainScope.launch {
                    stickerModel.getSticker(
                        packageId = content.packageId,
                        stickerId = content.stickerId
                    ).onSuccess {
                        imageMessageImageView?.setImageBitmap(it)
                    }
                }
                // The injected simpleTimeFormat does the formatting; the Calendar only turns the
                // millisecond timestamp into a Date.
                messageTimeTextView?.let {
                    val timeCalendar =
                        Calendar.getInstance(Locale.TAIWAN).also { _calendar ->
                            _calendar.timeInMillis = showMessage.timestamp
                        }
                    it.text = simpleTimeFormat.format(timeCalendar.time)
                }
            }
            else -> {
                // Only sticker content is shown here
                return
            }
        }

        // Reached only for sticker content; the name and avatar both come from
        // showMessage.chatUser.
        speakerNameTextView?.text = showMessage.chatUser.userName

        speakerHeadImageViewImageView?.let {
            // Glide shows the account-circle placeholder until the URL loads, then crops the image
            // to a circle; loading into the same view again replaces its earlier request.
            requestManager
                .load(showMessage.chatUser.userImageUrl)
                .placeholder(R.drawable.chat_icon_account_circle)
                .circleCrop()
                .into(it)
        }

        dealWithHighlight(showMessage)
    }

    private fun resetView() {
        // Only the name is cleared here; the avatar gets its placeholder from the Glide request
        // started later in onBind.
        speakerNameTextView?.text = ""
    }

    /**
     * Handle scroll to specify location highlight
     */
    private fun dealWithHighlight(showMessage: ChatMessage.ShowMessage) {
        // The container runs vibrateForReplyFocus only when isNeedHighlight is true; otherwise
        // nothing is done.
        val shouldNotNeedMakeHighlight = !showMessage.isNeedHighlight
        if (shouldNotNeedMakeHighlight) {
            return
        }

        messageContainer?.vibrateForReplyFocus()
    }
}
