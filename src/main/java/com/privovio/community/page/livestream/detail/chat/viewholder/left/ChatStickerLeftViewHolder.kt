/*
 * Binds an incoming sticker message: sender name, circular avatar loaded through Glide, the
 * sticker picture and the formatted send time.
 */
package com.privovio.community.page.livestream.detail.chat.viewholder.left

import com.bumptech.glide.RequestManager
import com.bumptech.glide.request.RequestOptions
import com.privovio.community.model.forum.IFormatTime
import com.privovio.community.page.livestream.detail.chat.viewholder.ChatBaseViewHolder
import com.privovio.community.variable.livestream.ShowMessage
import com.privovio.integration.databinding.CommunityLayoutLivestreamChatStickerOtherBinding

internal class ChatStickerLeftViewHolder constructor(
    private val binding: CommunityLayoutLivestreamChatStickerOtherBinding,
    private val requestManager: RequestManager,
    private val timeFormat: IFormatTime
) : ChatBaseViewHolder(binding.root) {

    override fun onBind(data: ShowMessage) {
        binding.senderNickNameTextView.text = data.nickName
        requestManager.load(data.memberImageUrl)
            .apply(RequestOptions.circleCropTransform())
            .into(binding.senderProfileImageView)

        // Unlike the image row, no size is set and no transform is applied, so the sticker view's
        // layout decides how large it shows, and imageUrl rather than thumbnailUrl is loaded.
        requestManager.load(data.imageUrl).into(binding.stickerImageView)

        binding.createTimeTextView.text = timeFormat.getTimeText(data.createTime, null)
    }
}
