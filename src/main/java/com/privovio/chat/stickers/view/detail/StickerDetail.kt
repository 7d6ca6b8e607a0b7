/*
 * State for the folder detail screen. Progress carries how many stickers have been handled so far;
 * None, Fail and Complete are the other states. SingleSticker names one image in a folder.
 */
package com.privovio.chat.stickers.view.detail

/**
 * 一組貼圖的介紹與它的下載狀態
 */
data class StickerDetail(
    val folderId: Int,
    val folderName: String,
    val folderDescription: String,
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

/**
 * 貼圖組裡的一張貼圖
 */
data class SingleSticker(val folderId: Int, val stickerId: Int)
