/*
 * Binds one announcement row in a RecyclerView from a ShowAnnouncement. It shows the menu button
 * only for supervisors and loads the speaker's avatar, cropped to a circle, through the Glide
 * request manager passed in. It then formats the message timestamp and fills in the message text.
 * getTextFromShowMessage supplies that text, and bindTo falls back to a default string resource
 * when it returns null.
 */
package com.privovio.chat.view.announcement.viewholder

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.RequestManager
import com.privovio.chat.base.model.variable.Content
import com.privovio.chat.view.announcement.AnnouncementOnClickListener
import com.privovio.chat.view.announcement.data.ShowAnnouncement
import com.privovio.integration.R
import com.privovio.integration.databinding.ChatLayoutItemAnnouncementBinding

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class ChatAnnouncementViewHolder(
    private val binding: ChatLayoutItemAnnouncementBinding,
    private val requestManager: RequestManager,
    private val onClickListener: AnnouncementOnClickListener? = null
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * One formatter per holder, reused on every bind; the pattern is applied with the device's
     * default locale.
     */
    private val simpleDataFormat = SimpleDateFormat("yyyy年MM月dd日 - HH:mm", Locale.getDefault())

    fun bindTo(data: ShowAnnouncement) {
        binding.chatMoreMenuImageView.visibility = if (data.isSupervisor) View.VISIBLE else View.GONE
        // The listener is reset on every bind, even when the button is hidden, so a recycled row
        // always reports its current data rather than the item it showed before.
        binding.chatMoreMenuImageView.setOnClickListener {
            onClickListener?.onMenuClick(data)
        }

        val chatUser = data.message.chatUser
        requestManager
            .load(chatUser.userImageUrl)
            .circleCrop()
            .placeholder(binding.chatProfileImageView.placeholderDrawable)
            .into(binding.chatProfileImageView)

        binding.chatSpeakerNameTextView.text = chatUser.userName

        val date = Calendar.getInstance()
        // The timestamp is treated as epoch milliseconds, and the time is rendered in the device's
        // default time zone.
        date.timeInMillis = data.message.timestamp
        binding.chatMessageTimeTextView.text = simpleDataFormat.format(date.time)

        binding.chatMessageTextView.text = getTextFromShowMessage(data)
            ?: itemView.context.getString(R.string.chat_announcement_default)
    }

    private fun getTextFromShowMessage(data: ShowAnnouncement): String? {
        val content = data.message.content
        // Only plain text and text replies produce a string; any other content type gives null,
        // which makes bindTo show the default announcement text.
        return when (content) {
            is Content.Text -> content.text
            is Content.Reply.Text -> content.content.text
            else -> {
                null
            }
        }
    }
}
