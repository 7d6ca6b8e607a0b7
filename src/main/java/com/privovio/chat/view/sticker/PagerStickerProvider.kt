/*
 * Loads sticker bitmaps into recycled grid cells. It shows a placeholder, tags the ImageView with
 * the (package, sticker) pair, and fetches the bitmap in the fragment's view lifecycle scope, so
 * loads stop when the view is destroyed.
 */
package com.privovio.chat.view.sticker

import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.privovio.chat.stickers.model.StickerModel
import com.privovio.integration.R
import kotlinx.coroutines.launch
import org.koin.android.ext.android.get

/**
 * 在一頁貼圖裡載入貼圖的圖；畫面消失時停止
 */
class PagerStickerProvider(private val fragment: Fragment) {

    private val stickerModel: StickerModel by lazy { fragment.get() }

    fun load(imageView: ImageView, packageId: Int, stickerId: Int) {
        val key = packageId to stickerId
        // The tag holds the pair last asked for this view; it is checked when the bitmap arrives.
        imageView.tag = key
        imageView.setImageResource(R.drawable.chat_sticker_icon_image_placeholder)
        fragment.viewLifecycleOwner.lifecycleScope.launch {
            // On failure nothing is set, and the placeholder stays.
            stickerModel.getSticker(packageId, stickerId).onSuccess {
                // 圖回來前這個格子可能已經換了貼圖
                if (imageView.tag == key) imageView.setImageBitmap(it)
            }
        }
    }
}
