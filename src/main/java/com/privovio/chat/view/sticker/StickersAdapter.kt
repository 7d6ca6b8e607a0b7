/*
 * Grid adapter of (folder id, sticker id) pairs with at most one selected position. preferSticker
 * implements tap to select and tap again to send. select notifies only the old and new rows, so
 * only those rebind. submitList clears the selection first, because an old position may point to a
 * different sticker in the new list.
 */
package com.privovio.chat.view.sticker

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.privovio.integration.databinding.ChatLayoutStickerGridItemBinding

/**
 * 一頁的貼圖（貼圖組 id, 貼圖 id）。點一下選取，再點一次選取中的貼圖才送出（見 [preferSticker]）。
 */
class StickersAdapter(
    private val provider: PagerStickerProvider
) : ListAdapter<Pair<Int, Int>, StickersAdapter.StickerViewHolder>(
    object : DiffUtil.ItemCallback<Pair<Int, Int>>() {
        /**
         * The pair is the whole content, so identity and contents both use pair equality.
         */
        override fun areItemsTheSame(oldItem: Pair<Int, Int>, newItem: Pair<Int, Int>) = oldItem == newItem
        override fun areContentsTheSame(oldItem: Pair<Int, Int>, newItem: Pair<Int, Int>) = oldItem == newItem
    }
) {
    private var selectedPosition = RecyclerView.NO_POSITION

    fun selectNothing() {
        select(RecyclerView.NO_POSITION)
    }

    /**
     * 點了 [position]：已選取的貼圖傳回 true（要送出）並取消選取；否則選取它並傳回 false
     */
    fun preferSticker(position: Int): Boolean {
        // Rejects NO_POSITION and any index outside the list.
        if (position !in 0 until itemCount) return false
        // Example: with nothing selected, a tap on 3 selects it and returns false. A second tap on
        // 3 clears the selection and returns true. A tap on 5 while 3 is selected moves the
        // selection and returns false.
        if (position == selectedPosition) {
            selectNothing()
            return true
        }
        select(position)
        return false
    }

    fun getStickerPair(position: Int): Pair<Int, Int> = getItem(position)

    override fun submitList(list: List<Pair<Int, Int>>?) {
        // The selection is cleared before the new list is applied, so the old row is notified
        // against the list it belongs to.
        selectNothing()
        super.submitList(list)
    }

    private fun select(position: Int) {
        val previous = selectedPosition
        selectedPosition = position
        if (previous != RecyclerView.NO_POSITION) notifyItemChanged(previous)
        if (position != RecyclerView.NO_POSITION) notifyItemChanged(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        StickerViewHolder(ChatLayoutStickerGridItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: StickerViewHolder, position: Int) {
        val (packageId, stickerId) = getItem(position)
        provider.load(holder.binding.stickersImageView, packageId, stickerId)
        // isSelected is set again on every bind, which is why select must notify each row whose
        // selection changed.
        holder.binding.stickersImageView.isSelected = position == selectedPosition
    }

    class StickerViewHolder(val binding: ChatLayoutStickerGridItemBinding) : RecyclerView.ViewHolder(binding.root)
}
