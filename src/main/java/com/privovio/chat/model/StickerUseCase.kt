/*
 * Supplies the chat sticker panel with two things. The first is the downloaded folders, in the
 * user's order, read from ConfigManager.stickerModel. The second is a per-user recent-use history
 * kept in Room. Because the history's key is user, package and sticker and the insert replaces on
 * conflict, reusing a sticker moves it to the front instead of duplicating it.
 */
package com.privovio.chat.model

import android.app.Application
import com.privovio.chat.model.localdb.ChatRoomDatabase
import com.privovio.chat.model.localdb.sticker.StickerQueryEntity
import com.privovio.chat.stickers.model.ConfigManager

/**
 * 聊天室的貼圖面板：使用者下載的貼圖組，與使用者最近用過的貼圖
 */
class StickerUseCase(application: Application) {

    private val stickerDao = ChatRoomDatabase.getInstance(application).stickerDao()

    /**
     * 貼圖組 id -> 貼圖 id，依使用者排的順序
     */
    fun getShowStickers(): Map<Int, List<Int>> {
        // Read once into a local, because every access to ConfigManager.stickerModel builds a new
        // StickerModel.
        val stickerModel = ConfigManager.stickerModel
        val folders = stickerModel.getCachedFolders().associateBy { it.folderId }
        // Ids in showList with no cached folder are skipped. toMap keeps the order of showList.
        return stickerModel.showList.mapNotNull { id -> folders[id]?.let { id to it.stickerIds } }.toMap()
    }

    /**
     * 最近用過的在前，(貼圖組 id, 貼圖 id)
     */
    suspend fun getHistory(userId: Long): List<Pair<Int, Int>> =
        stickerDao.getHistory(userId, HISTORY_SIZE).map { it.packageId to it.stickerId }

    suspend fun addHistory(userId: Long, packageId: Int, stickerId: Int) {
        // Stamps the use with the current wall-clock time, which getHistory sorts on.
        stickerDao.insert(StickerQueryEntity(userId, packageId, stickerId, System.currentTimeMillis()))
    }

    private companion object {
        /**
         * Caps getHistory at the 40 most recently used stickers.
         */
        const val HISTORY_SIZE = 40
    }
}
