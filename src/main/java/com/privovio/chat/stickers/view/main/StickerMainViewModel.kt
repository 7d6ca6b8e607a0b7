/*
 * Builds the sticker store list from the model's cached folders: folders named in showList come
 * first, in that order, and the rest follow. Downloads and deletes run in viewModelScope and
 * rebuild the list from the cache when they finish. While a download runs or after it fails, the
 * in-memory downloading map overrides the state that would otherwise be worked out for that
 * folder. Edit mode swaps rows in memory only. save writes the on-screen order of shown folders
 * back to showList, and leaving edit mode without saving rebuilds the list, which discards the
 * unsaved order.
 */
package com.privovio.chat.stickers.view.main

import android.graphics.Bitmap
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.privovio.chat.stickers.model.StickerFolder
import com.privovio.chat.stickers.model.StickerModel
import kotlinx.coroutines.launch

/**
 * 貼圖商店：伺服器上的貼圖組，下載好的依使用者的順序排在前面。編輯模式中可以調整下載好的順序，儲存後才生效。
 */
class StickerMainViewModel(private val stickerModel: StickerModel) : ViewModel() {

    private val _stickers = MutableLiveData<List<StickerMain>?>()
    val stickers: LiveData<List<StickerMain>?> = _stickers

    private val _isEditMode = MutableLiveData(false)
    val isEditMode: LiveData<Boolean> = _isEditMode

    private val _hasChanged = MutableLiveData(false)
    val hasChanged: LiveData<Boolean> = _hasChanged

    /** 下載中的貼圖組 -> 狀態 */
    private val downloading = mutableMapOf<Int, StickerMain.DownloadState>()

    init {
        // getFolders is called before the cache is read, so the first list is built only after
        // that call returns; until then stickers holds no value.
        viewModelScope.launch {
            stickerModel.getFolders()
            refreshFromCache()
        }
    }

    fun refreshFromCache() {
        val folders = stickerModel.getCachedFolders().associateBy { it.folderId }
        // Ids with no cached folder are dropped, so getValue on the next line cannot throw.
        // Example: showList [3, 1] with cached folders 1 and 2 gives [1], and the ordered list
        // becomes folder 1 then folder 2.
        val showList = stickerModel.showList.filter { it in folders }
        val ordered = showList.map { folders.getValue(it) } + folders.values.filter { it.folderId !in showList }
        // Membership is checked against the filtered showList, so a stale id never marks a folder
        // as shown.
        _stickers.value = ordered.map { it.toStickerMain(it.folderId in showList) }
    }

    fun toggleEditMode() {
        val editing = _isEditMode.value != true
        _isEditMode.value = editing
        if (!editing) {
            // 離開時放棄沒有儲存的順序
            _hasChanged.value = false
            refreshFromCache()
        }
    }

    /**
     * 列表上 [from] 與 [to] 兩列交換了
     */
    fun preferNewSorting(from: Int, to: Int) {
        // Before the first load the list is null, so a swap does nothing.
        val list = _stickers.value?.toMutableList() ?: return
        if (from !in list.indices || to !in list.indices) return
        // also runs after list[to] is read, so list[to] receives the old list[from] and list[from]
        // receives the old list[to], which swaps the two rows.
        list[from] = list[to].also { list[to] = list[from] }
        _stickers.value = list
        _hasChanged.value = true
    }

    fun save() {
        // Only rows in state Complete(true) are kept, in their current on-screen order. Downloaded
        // but unshown folders, and folders in Progress or Fail, are left out of showList.
        stickerModel.showList = _stickers.value.orEmpty()
            .filter { (it.downloadState as? StickerMain.DownloadState.Complete)?.hasAddToShowList == true }
            .map { it.folderId }
        _hasChanged.value = false
    }

    fun downloadStickers(folderId: Int, stickerIds: List<Int>) {
        // Only a running download blocks a new one. A Fail entry lets a retry start, and a retry
        // resets the progress to 0.
        if (downloading[folderId] is StickerMain.DownloadState.Progress) return
        viewModelScope.launch {
            setState(folderId, StickerMain.DownloadState.Progress(0))
            // Each progress callback rewrites the folder's row through setState. On failure the
            // Fail state stays in downloading, so later refreshes keep showing Fail until a retry.
            stickerModel.download(folderId, stickerIds) { setState(folderId, StickerMain.DownloadState.Progress(it)) }
                .onSuccess {
                    // The entry must be removed before refreshFromCache runs; otherwise
                    // toStickerMain would keep returning the last Progress state instead of
                    // working out Complete.
                    downloading.remove(folderId)
                    refreshFromCache()
                }
                .onFailure { setState(folderId, StickerMain.DownloadState.Fail) }
        }
    }

    fun deleteStickers(folderId: Int, stickerIds: List<Int>) {
        viewModelScope.launch {
            stickerModel.delete(folderId, stickerIds)
            refreshFromCache()
        }
    }

    fun downloadAll() {
        // Every row not in Complete(true) is started, including downloaded folders that are not
        // shown. Folders already in Progress are skipped by the guard in downloadStickers.
        _stickers.value.orEmpty()
            .filter { (it.downloadState as? StickerMain.DownloadState.Complete)?.hasAddToShowList != true }
            .forEach { downloadStickers(it.folderId, it.stickerIds) }
    }

    suspend fun getFolderIcon(folderId: Int, malUser: Boolean): Bitmap? = stickerModel.getFolderIcon(folderId, malUser)

    private fun setState(folderId: Int, state: StickerMain.DownloadState) {
        downloading[folderId] = state
        // Only the matching row is copied with the new state. If the list has not been loaded yet,
        // only the map entry is recorded.
        _stickers.value = _stickers.value?.map { if (it.folderId == folderId) it.copy(downloadState = state) else it }
    }

    private fun StickerFolder.toStickerMain(hasAddToShowList: Boolean): StickerMain {
        // The state is chosen in this order: the downloading entry, then membership in showList,
        // then a full download count. Example: a folder with 8 stickers that is not in showList is
        // Complete(false) when 8 are downloaded and None when 5 are.
        val state = downloading[folderId] ?: when {
            hasAddToShowList -> StickerMain.DownloadState.Complete(true)
            stickerModel.downloadedCount(this) == stickerIds.size -> StickerMain.DownloadState.Complete(false)
            else -> StickerMain.DownloadState.None
        }
        return StickerMain(folderId, folderName, stickerIds, state)
    }
}
