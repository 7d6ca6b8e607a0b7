/*
 * Loads stickers grouped by folder once, when the view model is created, and exposes them as
 * LiveData. A derived list of folder names prepends "history" to those folders. Sticker history is
 * fetched lazily from the use case, and putToHistory writes to it in a coroutine tied to this view
 * model.
 */
package com.privovio.community.page.livestream.detail.sticker

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.privovio.community.model.sticker.StickerUseCase
import com.privovio.community.variable.livestream.ShowSticker
import kotlinx.coroutines.launch
import java.util.Calendar
import java.util.Locale

class StickerListViewModel(private val stickerUseCase: StickerUseCase) : ViewModel() {

    /**
     * The first read calls getStickerHistory, and every later read reuses that same result.
     */
    val historySticker by lazy {
        stickerUseCase.getStickerHistory()
    }

    private val _sticker = MutableLiveData<List<Pair<String, List<ShowSticker>>>>()
    val sticker: LiveData<List<Pair<String, List<ShowSticker>>>> = _sticker

    // Folder names of the loaded stickers, with the history folder always first
    val stickerFolders: LiveData<List<String>> = _sticker.map { stickers ->
        stickers.map {
            it.first
        }.toMutableList()
            .apply {
                // Inserting at index 0 shifts every folder one place relative to sticker, so the
                // folder at sticker[0] appears at stickerFolders[1].
                add(0, "history")
            }
    }

    init {
        viewModelScope.launch {
            val stickers = stickerUseCase.getStickerByFolder(
                nowTime = Calendar.getInstance(Locale.TAIWAN),
                compareTime = stickerUseCase.getNowCompareTime()
            )
            // viewModelScope runs on the main dispatcher, which is what a direct value assignment
            // on MutableLiveData requires.
            _sticker.value = stickers
        }
    }

    fun putToHistory(sticker: ShowSticker) {
        viewModelScope.launch {
            // The write runs in viewModelScope, so it is cancelled if the view model is cleared
            // before it finishes.
            stickerUseCase.putStickerToHistory(sticker)
        }
    }
}
