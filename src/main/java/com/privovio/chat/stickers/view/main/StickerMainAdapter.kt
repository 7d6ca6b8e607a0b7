/*
 * Lists sticker folders. Rows are identified by folderId and rebound when any field changes.
 * editMode is a single flag for the whole adapter, passed to each holder when it is bound. Every
 * holder gets the drag helper, the icon provider, the download action and the click listener. A
 * recycled holder has its resetScope called.
 */
package com.privovio.chat.stickers.view.main

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.ListAdapter
import com.privovio.chat.stickers.view.FolderBitmapProvider
import com.privovio.integration.databinding.ChatStickerLayoutStickerMainBinding

internal class StickerMainAdapter(
    private val dragListener: ItemTouchHelper,
    private val folderBitmapProvider: FolderBitmapProvider,
    private val downloadStickers: IDownloadStickers,
    private val stickerMainClickListener: StickerMainClickListener
) : ListAdapter<StickerMain, StickerMainViewHolder>(
    object : DiffUtil.ItemCallback<StickerMain>() {
        /**
         * Matching on folderId means a state change animates as a row update, not as a removal
         * plus an insertion.
         */
        override fun areItemsTheSame(oldItem: StickerMain, newItem: StickerMain) = oldItem.folderId == newItem.folderId
        override fun areContentsTheSame(oldItem: StickerMain, newItem: StickerMain) = oldItem == newItem
    }
) {
    private var editMode = false

    fun toggleEditMode(isEditMode: Boolean) {
        // Nothing is rebound unless the mode actually changes.
        if (editMode == isEditMode) return
        editMode = isEditMode
        // Rebinds every row so each holder receives the new mode.
        notifyItemRangeChanged(0, itemCount)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = StickerMainViewHolder(
        ChatStickerLayoutStickerMainBinding.inflate(LayoutInflater.from(parent.context), parent, false),
        dragListener,
        folderBitmapProvider,
        downloadStickers,
        stickerMainClickListener
    )

    override fun onBindViewHolder(holder: StickerMainViewHolder, position: Int) {
        holder.onBind(getItem(position), editMode)
    }

    override fun onViewRecycled(holder: StickerMainViewHolder) {
        holder.resetScope()
    }
}
