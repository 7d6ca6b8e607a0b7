/*
 * Row state for one folder in the sticker store list, with its DownloadState. IDownloadStickers is
 * the action a row calls to download or delete a folder's stickers. StickerMainClickListener
 * receives row clicks with the clicked view and the row's data.
 */
package com.privovio.chat.stickers.view.main

import android.view.View

/**
 * 貼圖商店的一組貼圖與它的下載狀態
 */
data class StickerMain(
    val folderId: Int,
    val folderName: String,
    val stickerIds: List<Int>,
    val downloadState: DownloadState
) {
    sealed class DownloadState {
        object None : DownloadState()
        object Fail : DownloadState()
        data class Progress(val successCount: Int) : DownloadState()

        /**
         * 貼圖都存好了；[hasAddToShowList] 時已加到使用者的貼圖組
         */
        data class Complete(val hasAddToShowList: Boolean) : DownloadState()
    }
}

interface IDownloadStickers {
    fun download(folderId: Int, stickerIds: List<Int>)
    fun delete(folderId: Int, stickerIds: List<Int>)
}

interface StickerMainClickListener {
    fun onClick(view: View, data: StickerMain)
}
