/*
 * Binds one text chat message in the right-hand layout by copying its content and formatted
 * creation time into the two text views.
 */
package com.privovio.community.page.livestream.detail.chat.viewholder.right

import com.privovio.community.model.forum.IFormatTime
import com.privovio.community.page.livestream.detail.chat.viewholder.ChatBaseViewHolder
import com.privovio.community.variable.livestream.ShowMessage
import com.privovio.integration.databinding.CommunityLayoutLivestreamChatTextMeBinding

class ChatTextRightViewHolder(
    private val binding: CommunityLayoutLivestreamChatTextMeBinding,
    private val timeFormat: IFormatTime
) : ChatBaseViewHolder(binding.root) {
    /**
     * Each bind overwrites both text views, so a recycled row shows only the current message's
     * values.
     */
    override fun onBind(data: ShowMessage) {
        binding.contentTextView.text = data.content

        // create time
        binding.createTimeTextView.text =
            timeFormat.getTimeText(time = data.createTime, ignoreSecond = null)
    }
}
