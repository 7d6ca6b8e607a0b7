/*
 * On creation, loads the folder (the network catalog, falling back to the saved one) and publishes
 * a StickerDetail. downloadStickers moves DownloadState to Progress and then to Complete or Fail
 * through setState, which copies the current value. hasChanged tells the caller that the user's
 * folder list changed.
 */
package com.privovio.chat.stickers.view.detail

import android.graphics.Bitmap
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.privovio.chat.stickers.model.StickerModel
import kotlinx.coroutines.launch

/**
 * 一組貼圖（[packageId]）的介紹與下載
 */
class StickerDetailViewModel(
    private val packageId: Int,
    private val stickerModel: StickerModel
) : ViewModel() {

    private val _stickerDetail = MutableLiveData<StickerDetail?>()
    val stickerDetail: LiveData<StickerDetail?> = _stickerDetail

    /** 這次下載過貼圖，貼圖組有變 */
    var hasChanged = false
        private set

    init {
        viewModelScope.launch {
            // If packageId is not in the catalog, the detail stays null and downloadStickers does
            // nothing.
            val folder = (stickerModel.getFolders().getOrNull() ?: stickerModel.getCachedFolders())
                .firstOrNull { it.folderId == packageId } ?: return@launch
            // Complete depends only on showList membership. A folder whose files exist but that is
            // not listed shows None.
            val state = when {
                packageId in stickerModel.showList -> StickerDetail.DownloadState.Complete(true)
                else -> StickerDetail.DownloadState.None
            }
            _stickerDetail.value = StickerDetail(folder.folderId, folder.folderName, folder.folderDescription, folder.stickerIds, state)
        }
    }

    fun downloadStickers() {
        val detail = _stickerDetail.value ?: return
        // Ignores new requests while a download is in progress.
        if (detail.downloadState is StickerDetail.DownloadState.Progress) return
        viewModelScope.launch {
            setState(StickerDetail.DownloadState.Progress(0))
            // Every sticker reports its count, driving the Progress state.
            stickerModel.download(detail.folderId, detail.stickerIds) { setState(StickerDetail.DownloadState.Progress(it)) }
                .onSuccess {
                    // Set only on success, since only then is the folder added to showList.
                    hasChanged = true
                    setState(StickerDetail.DownloadState.Complete(true))
                }
                .onFailure { setState(StickerDetail.DownloadState.Fail) }
        }
    }

    suspend fun getFolderIcon(folderId: Int, malUser: Boolean): Bitmap? = stickerModel.getFolderIcon(folderId, malUser)

    private fun setState(state: StickerDetail.DownloadState) {
        // Nothing is published while the detail is null.
        _stickerDetail.value = _stickerDetail.value?.copy(downloadState = state)
    }
}
