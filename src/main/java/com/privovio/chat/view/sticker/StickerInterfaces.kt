/*
 * Contracts between the sticker panel and its pages, plus an owner producer that returns the
 * parent fragment, so pages resolve the parent's ViewModel store.
 */
package com.privovio.chat.view.sticker

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner

/**
 * 送出點選的貼圖（貼圖面板）
 */
interface ISendSticker {
    fun sendSticker(packageId: Int, stickerId: Int)
}

/**
 * 一頁貼圖：可以取消選取
 */
interface IStickerList {
    fun neutralizeStickers()
}

/**
 * 以上一層的 Fragment 為 ViewModel 的擁有者，讓各頁共用它的 ViewModel
 */
class ParentFragmentOwnerProvider(private val parentFragment: Fragment) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = parentFragment
}
