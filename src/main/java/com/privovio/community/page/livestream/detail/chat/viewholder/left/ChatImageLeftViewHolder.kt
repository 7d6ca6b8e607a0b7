/*
 * Binds an incoming image message: sender name, circular avatar, a thumbnail sized from the
 * message's own width and height, and the formatted send time. The image view is resized on every
 * bind before Glide loads into it, because a recycled holder otherwise keeps the previous row's
 * size.
 */
package com.privovio.community.page.livestream.detail.chat.viewholder.left

import com.bumptech.glide.RequestManager
import com.bumptech.glide.request.RequestOptions
import com.privovio.community.extension.dpToPx
import com.privovio.community.model.forum.IFormatTime
import com.privovio.community.page.livestream.detail.chat.viewholder.ChatBaseViewHolder
import com.privovio.community.variable.livestream.ShowMessage
import com.privovio.integration.databinding.CommunityLayoutLivestreamChatImageOtherBinding

internal class ChatImageLeftViewHolder constructor(
    private val binding: CommunityLayoutLivestreamChatImageOtherBinding,
    private val requestManager: RequestManager,
    private val timeFormat: IFormatTime
) : ChatBaseViewHolder(binding.root) {

    override fun onBind(data: ShowMessage) {
        binding.senderNickNameTextView.text = data.nickName

        requestManager.load(data.memberImageUrl)
            .apply(RequestOptions.circleCropTransform())
            .into(binding.senderProfileImageView)

        binding.contentImageView.apply holder@{
            val lp = layoutParams
            // A missing dimension becomes 0 px, which leaves the image with no visible area; toInt
            // truncates, so a converted 240.7 becomes 240.
            lp.height = data.thumbnailHeight?.dpToPx()?.toInt() ?: 0
            lp.width = data.thumbnailWidth?.dpToPx()?.toInt() ?: 0
            layoutParams = lp
        }
        requestManager.load(data.thumbnailUrl)
            .fitCenter()
            .into(binding.contentImageView)

        binding.createTimeTextView.text = timeFormat.getTimeText(data.createTime, null)
    }
}
