/*
 * Binds one sticker chat message in the right-hand layout. It loads the message's image URL into
 * the sticker view with the shared Glide request manager and shows the creation time through the
 * time formatter.
 */
package com.privovio.community.page.livestream.detail.chat.viewholder.right

import com.bumptech.glide.RequestManager
import com.privovio.community.model.forum.IFormatTime
import com.privovio.community.page.livestream.detail.chat.viewholder.ChatBaseViewHolder
import com.privovio.community.variable.livestream.ShowMessage
import com.privovio.integration.databinding.CommunityLayoutLivestreamChatStickerMeBinding

class ChatStickerRightViewHolder(
    private val binding: CommunityLayoutLivestreamChatStickerMeBinding,
    private val requestManager: RequestManager,
    private val timeFormat: IFormatTime
) : ChatBaseViewHolder(binding.root) {
    override fun onBind(data: ShowMessage) {
        // sticker
        requestManager.load(data.imageUrl)
            .into(binding.stickerImageView)

        // create time
        binding.createTimeTextView.text =
            timeFormat.getTimeText(time = data.createTime, ignoreSecond = null)
    }
}
