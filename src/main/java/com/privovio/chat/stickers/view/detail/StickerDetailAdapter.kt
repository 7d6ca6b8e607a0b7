/*
 * Shows a folder's stickers in a grid. The adapter binds each SingleSticker by asking
 * StickerDetailBitmapProvider to load it. The provider shows a placeholder, loads in the
 * activity's lifecycleScope, which is cancelled when the activity is destroyed, and sets the
 * bitmap only if the ImageView's tag still matches, so recycled views skip stale results. The
 * decoration adds equal spacing around every item.
 */
package com.privovio.chat.stickers.view.detail

import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.privovio.chat.stickers.model.StickerModel
import com.privovio.integration.R
import com.privovio.integration.databinding.ChatStickerLayoutSingleStickerBinding
import kotlinx.coroutines.launch
import org.koin.android.ext.android.get

/**
 * 在貼圖組介紹頁載入貼圖的圖；頁面結束時停止
 */
class StickerDetailBitmapProvider(private val activity: AppCompatActivity) {

    /**
     * Resolved from Koin on first load, not when the provider is constructed.
     */
    private val stickerModel: StickerModel by lazy { activity.get() }

    fun load(imageView: ImageView, sticker: SingleSticker) {
        // The tag is set before the load starts, so a later bind of the same view replaces it and
        // the earlier result is skipped.
        imageView.tag = sticker
        imageView.setImageResource(R.drawable.chat_sticker_icon_image_placeholder)
        // Each bind starts a new load. Earlier loads for the same view are not cancelled; the tag
        // check discards their results instead.
        activity.lifecycleScope.launch {
            // On failure the placeholder stays.
            stickerModel.getSticker(sticker.folderId, sticker.stickerId).onSuccess {
                if (imageView.tag == sticker) imageView.setImageBitmap(it)
            }
        }
    }
}

class StickerDetailAdapter(
    private val bitmapProvider: StickerDetailBitmapProvider
) : ListAdapter<SingleSticker, StickerDetailAdapter.SingleStickerViewHolder>(
    object : DiffUtil.ItemCallback<SingleSticker>() {
        /**
         * Data-class equality on folder and sticker id serves as both identity and content check.
         */
        override fun areItemsTheSame(oldItem: SingleSticker, newItem: SingleSticker) = oldItem == newItem
        override fun areContentsTheSame(oldItem: SingleSticker, newItem: SingleSticker) = oldItem == newItem
    }
) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = SingleStickerViewHolder(
        ChatStickerLayoutSingleStickerBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    )

    override fun onBindViewHolder(holder: SingleStickerViewHolder, position: Int) {
        bitmapProvider.load(holder.binding.chatStickerSingleStickerImageView, getItem(position))
    }

    class SingleStickerViewHolder(val binding: ChatStickerLayoutSingleStickerBinding) : RecyclerView.ViewHolder(binding.root)
}

/**
 * 貼圖之間的間隔
 */
class StickerDetailDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Converts 4 dp to pixels and truncates; at density 2.625 this is 10.5, which becomes 10.
        // Each side gets the space, so neighbors end up twice that far apart.
        val space = (SPACE_DP * view.resources.displayMetrics.density).toInt()
        outRect.set(space, space, space, space)
    }

    private companion object {
        const val SPACE_DP = 4
    }
}
