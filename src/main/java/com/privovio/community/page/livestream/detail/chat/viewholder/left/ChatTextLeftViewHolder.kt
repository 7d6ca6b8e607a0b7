/*
 * Binds an incoming text message: sender name, message content, circular avatar through Glide and
 * the formatted send time. The adapter also routes NEWS, INVITED, BROKERAGE and NONE messages
 * here, so they show as ordinary incoming text built from content.
 */
package com.privovio.community.page.livestream.detail.chat.viewholder.left

import com.bumptech.glide.RequestManager
import com.bumptech.glide.request.RequestOptions
import com.privovio.community.model.forum.IFormatTime
import com.privovio.community.page.livestream.detail.chat.viewholder.ChatBaseViewHolder
import com.privovio.community.variable.livestream.ShowMessage
import com.privovio.integration.databinding.CommunityLayoutLivestreamChatTextOtherBinding

internal class ChatTextLeftViewHolder constructor(
    private val binding: CommunityLayoutLivestreamChatTextOtherBinding,
    private val requestManager: RequestManager,
    private val timeFormat: IFormatTime
) : ChatBaseViewHolder(binding.root) {

    override fun onBind(data: ShowMessage) {
        binding.senderNickNameTextView.text = data.nickName
        binding.contentTextView.text = data.content

        // The avatar load is the only use of requestManager in this row.
        requestManager.load(data.memberImageUrl)
            .apply(RequestOptions.circleCropTransform())
            .into(binding.senderProfileImageView)

        binding.createTimeTextView.text = timeFormat.getTimeText(data.createTime, null)
    }
}
