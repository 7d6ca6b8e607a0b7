/*
 * Renders live-stream chat messages in a RecyclerView as left- or right-aligned rows. Each
 * message's type integer serves as the view type, so onCreateViewHolder turns it back into a
 * ShowMessage.Type, inflates the matching layout and builds a holder, and onBindViewHolder then
 * hands the message to that holder's onBind. ListAdapter diffs submitted lists with the callback
 * below, matching rows by id. One Glide RequestManager and one time formatter are passed to every
 * holder the adapter creates.
 */
package com.privovio.community.page.livestream.detail.chat

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.bumptech.glide.RequestManager
import com.privovio.community.model.forum.IFormatTime
import com.privovio.community.page.livestream.detail.chat.viewholder.ChatBaseViewHolder
import com.privovio.community.page.livestream.detail.chat.viewholder.left.ChatImageLeftViewHolder
import com.privovio.community.page.livestream.detail.chat.viewholder.left.ChatStickerLeftViewHolder
import com.privovio.community.page.livestream.detail.chat.viewholder.left.ChatTextLeftViewHolder
import com.privovio.community.page.livestream.detail.chat.viewholder.right.ChatImageRightViewHolder
import com.privovio.community.page.livestream.detail.chat.viewholder.right.ChatStickerRightViewHolder
import com.privovio.community.page.livestream.detail.chat.viewholder.right.ChatTextRightViewHolder
import com.privovio.community.utils.ChatTimeFormat
import com.privovio.community.variable.livestream.ShowMessage
import com.privovio.community.variable.livestream.ShowMessage.Type.BROKERAGE
import com.privovio.community.variable.livestream.ShowMessage.Type.IMAGE_ME
import com.privovio.community.variable.livestream.ShowMessage.Type.IMAGE_OTHER
import com.privovio.community.variable.livestream.ShowMessage.Type.INVITED
import com.privovio.community.variable.livestream.ShowMessage.Type.NEWS
import com.privovio.community.variable.livestream.ShowMessage.Type.NONE
import com.privovio.community.variable.livestream.ShowMessage.Type.STICKER_ME
import com.privovio.community.variable.livestream.ShowMessage.Type.STICKER_OTHER
import com.privovio.community.variable.livestream.ShowMessage.Type.TEXT_ME
import com.privovio.community.variable.livestream.ShowMessage.Type.TEXT_OTHER
import com.privovio.integration.databinding.CommunityLayoutLivestreamChatImageMeBinding
import com.privovio.integration.databinding.CommunityLayoutLivestreamChatImageOtherBinding
import com.privovio.integration.databinding.CommunityLayoutLivestreamChatStickerMeBinding
import com.privovio.integration.databinding.CommunityLayoutLivestreamChatStickerOtherBinding
import com.privovio.integration.databinding.CommunityLayoutLivestreamChatTextMeBinding
import com.privovio.integration.databinding.CommunityLayoutLivestreamChatTextOtherBinding

/**
 * requestManager has no default and comes last, so a caller that skips the defaulted diff callback
 * or timeFormat must pass it by name.
 */
internal class LiveStreamChatAdapter constructor(
    diffCallback: DiffUtil.ItemCallback<ShowMessage> = object : DiffUtil.ItemCallback<ShowMessage>() {
        /**
         * Rows are matched by id alone, so a changed message with the same id updates its row in
         * place instead of being removed and reinserted.
         */
        override fun areItemsTheSame(oldItem: ShowMessage, newItem: ShowMessage): Boolean {
            return oldItem.id == newItem.id
        }

        /**
         * Relies on ShowMessage's equals; any difference it reports triggers a rebind of that row.
         */
        override fun areContentsTheSame(oldItem: ShowMessage, newItem: ShowMessage): Boolean {
            return oldItem == newItem
        }

        /**
         * A non-null payload lets the default item animator reuse the bound holder for a change
         * instead of cross-fading a new one. The value 0 is never read, because the payload
         * overload of onBindViewHolder is not overridden and falls through to a full bind.
         */
        override fun getChangePayload(oldItem: ShowMessage, newItem: ShowMessage): Any {
            return 0
        }
    },
    private val timeFormat: IFormatTime = ChatTimeFormat(),
    private val requestManager: RequestManager
) : ListAdapter<ShowMessage, ChatBaseViewHolder>(diffCallback) {

    // The integer returned here must be one that getMessageType maps back to the same type in
    // onCreateViewHolder; rows of equal type share recycled holders.
    override fun getItemViewType(position: Int): Int {
        return getItem(position).messageType.type
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChatBaseViewHolder {
        val messageType = ShowMessage.Type.getMessageType(viewType)
        val inflater = LayoutInflater.from(parent.context)
        // ME types get right-side holders and OTHER types left-side ones; image and sticker
        // holders also take requestManager to load their pictures.
        return when (messageType) {
            TEXT_ME -> {
                val binding = CommunityLayoutLivestreamChatTextMeBinding.inflate(
                    inflater, parent, false
                )
                ChatTextRightViewHolder(binding, timeFormat)
            }
            IMAGE_ME -> {
                val binding = CommunityLayoutLivestreamChatImageMeBinding.inflate(
                    inflater, parent, false
                )
                ChatImageRightViewHolder(binding, requestManager, timeFormat)
            }
            STICKER_ME -> {
                val binding = CommunityLayoutLivestreamChatStickerMeBinding.inflate(
                    inflater, parent, false
                )
                ChatStickerRightViewHolder(binding, requestManager, timeFormat)
            }
            IMAGE_OTHER -> {
                val binding = CommunityLayoutLivestreamChatImageOtherBinding.inflate(
                    inflater, parent, false
                )
                ChatImageLeftViewHolder(binding, requestManager, timeFormat)
            }
            STICKER_OTHER -> {
                val binding = CommunityLayoutLivestreamChatStickerOtherBinding.inflate(
                    inflater, parent, false
                )
                ChatStickerLeftViewHolder(binding, requestManager, timeFormat)
            }
            // These four types have no layout of their own and are drawn as an incoming text row
            // showing their content.
            TEXT_OTHER, NEWS, INVITED, BROKERAGE, NONE -> {
                val binding = CommunityLayoutLivestreamChatTextOtherBinding.inflate(
                    inflater, parent, false
                )
                ChatTextLeftViewHolder(binding, requestManager, timeFormat)
            }
        }
    }

    // The holder was created for this item's view type, so its onBind receives a message of the
    // kind it expects.
    override fun onBindViewHolder(holder: ChatBaseViewHolder, position: Int) {
        holder.onBind(getItem(position))
    }
}
