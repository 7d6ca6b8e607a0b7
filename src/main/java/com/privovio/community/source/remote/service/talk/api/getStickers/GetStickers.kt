/*
 * Sticker response with one entry per folder, each holding the folder icon and that folder's
 * sticker URLs.
 */
package com.privovio.community.source.remote.service.talk.api.getStickers

/**
 * 貼圖：每個資料夾的圖示與貼圖網址
 */
data class GetStickers(
    val stickerList: List<StickerListInfo>?
) {
    data class StickerListInfo(
        val folderIcon: String?,
        val contentList: List<String>?
    )
}
