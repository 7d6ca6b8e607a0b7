/*
 * Lists ShowAnnouncement rows with ListAdapter diffing. Rows match by message id and are rebound
 * when any field of the data class differs, including isSupervisor. The click listener is handed
 * to each view holder when the holder is created. setOnItemClickListener must therefore be called
 * before rows are created, because holders built earlier keep the listener, or the null, they were
 * given.
 */
package com.privovio.chat.view.announcement

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.bumptech.glide.RequestManager
import com.privovio.chat.view.announcement.data.ShowAnnouncement
import com.privovio.chat.view.announcement.viewholder.ChatAnnouncementViewHolder
import com.privovio.integration.databinding.ChatLayoutItemAnnouncementBinding

internal class ChatAnnouncementAdapter(
    private val requestManager: RequestManager
) : ListAdapter<ShowAnnouncement, ChatAnnouncementViewHolder>(
    object : DiffUtil.ItemCallback<ShowAnnouncement>() {
        override fun areItemsTheSame(oldItem: ShowAnnouncement, newItem: ShowAnnouncement) =
            oldItem.message.id == newItem.message.id

        /**
         * Data class equality compares both the message and isSupervisor.
         */
        override fun areContentsTheSame(oldItem: ShowAnnouncement, newItem: ShowAnnouncement) = oldItem == newItem
    }
) {
    private var onClickListener: AnnouncementOnClickListener? = null

    fun setOnItemClickListener(listener: AnnouncementOnClickListener) {
        onClickListener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ChatAnnouncementViewHolder(
        ChatLayoutItemAnnouncementBinding.inflate(LayoutInflater.from(parent.context), parent, false),
        requestManager,
        onClickListener
    )

    override fun onBindViewHolder(holder: ChatAnnouncementViewHolder, position: Int) {
        // Binding only passes the item to the holder; click handling was wired when the holder was
        // created.
        holder.bindTo(getItem(position))
    }
}
