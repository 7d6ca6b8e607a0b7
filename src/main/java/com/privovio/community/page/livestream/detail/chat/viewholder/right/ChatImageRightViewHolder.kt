/*
 * Binds one image chat message in the right-hand layout. It loads the thumbnail URL into the
 * content image with the shared Glide request manager, sizes that view from the message's
 * thumbnail dimensions, and shows the creation time through the time formatter.
 */
package com.privovio.community.page.livestream.detail.chat.viewholder.right

import com.bumptech.glide.RequestManager
import com.privovio.community.extension.dpToPx
import com.privovio.community.model.forum.IFormatTime
import com.privovio.community.page.livestream.detail.chat.viewholder.ChatBaseViewHolder
import com.privovio.community.variable.livestream.ShowMessage
import com.privovio.integration.databinding.CommunityLayoutLivestreamChatImageMeBinding

class ChatImageRightViewHolder(
    private val binding: CommunityLayoutLivestreamChatImageMeBinding,
    private val requestManager: RequestManager,
    private val timeFormat: IFormatTime
) : ChatBaseViewHolder(binding.root) {
    override fun onBind(data: ShowMessage) {
        // thumbnail
        requestManager.load(data.thumbnailUrl)
            .into(binding.contentImageView)

        // size
        binding.contentImageView.layoutParams =
            binding.contentImageView.layoutParams.also { layoutParams ->
                layoutParams.height = data.thumbnailHeight?.dpToPx()?.toInt() ?: 0
                layoutParams.width = data.thumbnailWidth?.dpToPx()?.toInt() ?: 0
            }
        requestManager.load(data.thumbnailUrl).fitCenter()
            .into(binding.contentImageView)

        // create time
        binding.createTimeTextView.text =
            timeFormat.getTimeText(time = data.createTime, ignoreSecond = null)
    }
}
