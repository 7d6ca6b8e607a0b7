/*
 * Declares a suspending lookup of a sticker folder's icon bitmap, which may be null.
 */
package com.privovio.chat.stickers.view

import android.graphics.Bitmap

/**
 * 貼圖組的圖示
 */
interface FolderBitmapProvider {
    /**
     * Callable only from a coroutine or another suspend function.
     */
    suspend fun getFolderIcon(folderId: Int, malUser: Boolean): Bitmap?
}
