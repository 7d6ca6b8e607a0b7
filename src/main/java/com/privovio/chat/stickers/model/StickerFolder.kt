package com.privovio.chat.stickers.model

/**
 * 伺服器上的一組貼圖
 */
data class StickerFolder(
    val folderId: Int,
    val folderName: String,
    val folderDescription: String,
    val stickerIds: List<Int>
)
