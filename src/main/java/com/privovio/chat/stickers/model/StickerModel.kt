/*
 * Manages stickers: the catalog, with a saved copy used when fetching fails; the user's ordered
 * list of downloaded folders, persisted through the wrapper; and image files. Downloaded stickers
 * live at filesDir/chat_stickers/<folder>/<sticker>.png, and other fetched stickers and folder
 * icons live at the same relative path under cacheDir. Network bytes go through save, and files
 * are read through decode, both on Dispatchers.IO. A folder joins showList only after all of its
 * files are saved.
 */
package com.privovio.chat.stickers.model

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.privovio.chat.model.web.IChatRoomWeb
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

/**
 * 貼圖：伺服器上的貼圖目錄、使用者下載的貼圖組與它們的順序，以及貼圖與圖示的圖。
 * 下載的貼圖存在 files/chat_stickers；顯示別人的、沒下載的貼圖時取來的放在 cache。
 */
class StickerModel(
    context: Context,
    private val iChatRoomWeb: IChatRoomWeb,
    private val preferences: StickerSharedPreferencesWrapper
) {
    /**
     * Holds stickers the user downloaded. getSticker checks here first.
     */
    private val downloadDir = File(context.filesDir, DIR)
    /**
     * Holds stickers fetched only for display, plus folder icons.
     */
    private val cacheDir = File(context.cacheDir, DIR)

    /**
     * 伺服器的貼圖目錄；連不上時用上次取得的
     */
    suspend fun getFolders(): Result<List<StickerFolder>> =
        iChatRoomWeb.getStickerFolders()
            .onSuccess { preferences.folders = it }
            .recoverCatching { preferences.folders ?: throw it }

    /**
     * Never touches the network. It returns an empty list when no catalog has been saved.
     */
    fun getCachedFolders(): List<StickerFolder> = preferences.folders.orEmpty()

    /**
     * 下載好的貼圖組，依使用者排的順序
     */
    var showList: List<Int>
        get() = preferences.showList
        set(value) {
            // Writes straight through to preferences. There is no in-memory copy, so each read
            // parses again.
            preferences.showList = value
        }

    /**
     * 這組已存好的貼圖張數
     */
    fun downloadedCount(folder: StickerFolder): Int = folder.stickerIds.count { stickerFile(folder.folderId, it).exists() }

    /**
     * 下載 [stickerIds]，每存好一張以目前張數呼叫 [onProgress]；全部存好後加到貼圖組的最後
     */
    suspend fun download(folderId: Int, stickerIds: List<Int>, onProgress: suspend (successCount: Int) -> Unit): Result<Unit> =
        runCatching {
            // Downloads run one after another. A sticker whose file already exists is skipped but
            // still counted, so ten stickers with three present still report 1 to 10.
            stickerIds.forEachIndexed { index, stickerId ->
                val file = stickerFile(folderId, stickerId)
                // getOrThrow stops the loop at the first failed fetch. Files saved before it
                // remain, and the folder is not added to showList.
                if (!file.exists()) save(iChatRoomWeb.getStickerImage(folderId, stickerId.toString()).getOrThrow(), file)
                // The count passed on is the loop position, not the number of files actually
                // fetched.
                onProgress(index + 1)
            }
            // The folder is appended only if it is absent, so an existing entry keeps its place in
            // the order.
            if (folderId !in showList) showList = showList + folderId
        }

    suspend fun delete(folderId: Int, stickerIds: List<Int>) {
        // Removes each sticker file but leaves the folder directory in place.
        withContext(Dispatchers.IO) { stickerIds.forEach { stickerFile(folderId, it).delete() } }
        // Removes the folder from the user's order after the files are gone.
        showList = showList - folderId
    }

    /**
     * Prefers the downloaded file. Otherwise it uses the cache file, fetching it first if it is
     * missing.
     */
    suspend fun getSticker(packageId: Int, stickerId: Int): Result<Bitmap> = runCatching {
        val file = stickerFile(packageId, stickerId).takeIf { it.exists() }
            ?: File(cacheDir, "$packageId/$stickerId.png").also {
                if (!it.exists()) save(iChatRoomWeb.getStickerImage(packageId, stickerId.toString()).getOrThrow(), it)
            }
        // Undecodable data becomes a failed Result, not a null bitmap.
        decode(file) ?: error("Cannot decode sticker $packageId/$stickerId")
    }

    /**
     * 貼圖組的圖示；[malUser] 時沒有存著的圖示就向伺服器取
     */
    suspend fun getFolderIcon(folderId: Int, malUser: Boolean): Bitmap? {
        // Icons are only ever stored in the cache directory.
        val file = File(cacheDir, "$folderId/icon.png")
        if (!file.exists()) {
            // Without malUser, a missing icon returns null with no network call.
            if (!malUser) return null
            // A failed fetch is ignored. decode then finds no file and returns null.
            iChatRoomWeb.getStickerImage(folderId, ICON).onSuccess { save(it, file) }
        }
        return decode(file)
    }

    private fun stickerFile(folderId: Int, stickerId: Int) = File(downloadDir, "$folderId/$stickerId.png")

    private suspend fun save(bytes: ByteArray, file: File) = withContext(Dispatchers.IO) {
        // Creates the <folder> directory on first use. A write error is thrown to the caller.
        file.parentFile?.mkdirs()
        file.writeBytes(bytes)
    }

    private suspend fun decode(file: File): Bitmap? = withContext(Dispatchers.IO) {
        // Returns null for a missing file. BitmapFactory also returns null for data it cannot
        // decode.
        if (file.exists()) BitmapFactory.decodeFile(file.path) else null
    }

    private companion object {
        const val DIR = "chat_stickers"
        const val ICON = "icon"
    }
}
