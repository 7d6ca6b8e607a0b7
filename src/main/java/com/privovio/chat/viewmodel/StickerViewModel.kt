/*
 * Sticker panel data shared by the panel's pages. stickersMap holds the shown folders, read
 * synchronously from the use case. The history for each user is loaded in coroutines. Setting
 * userId reloads the history, and addHistory writes an entry and then reads the list back.
 * needToScrollTop reads and writes the isNeedScrollToTop value.
 */
package com.privovio.chat.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.privovio.chat.model.StickerUseCase
import kotlinx.coroutines.launch

/**
 * 貼圖面板：各貼圖組的貼圖，與使用者最近用過的貼圖
 */
class StickerViewModel(private val stickerUseCase: StickerUseCase) : ViewModel() {

    private val _stickersMap = MutableLiveData<Map<Int, List<Int>>>()
    /** 貼圖組 id -> 貼圖 id，依使用者排的順序 */
    val stickersMap: LiveData<Map<Int, List<Int>>> = _stickersMap

    private val _stickerHistoryList = MutableLiveData<List<Pair<Int, Int>>>(emptyList())
    /** (貼圖組 id, 貼圖 id)，最近用過的在前 */
    val stickerHistoryList: LiveData<List<Pair<Int, Int>>> = _stickerHistoryList

    private val _isNeedScrollToTop = MutableLiveData(false)
    val isNeedScrollToTop: LiveData<Boolean> = _isNeedScrollToTop

    /**
     * The getter treats an unset value as false.
     */
    var needToScrollTop: Boolean
        get() = _isNeedScrollToTop.value == true
        set(value) {
            _isNeedScrollToTop.value = value
        }

    /**
     * 用過的貼圖依使用者記錄；換使用者時重新讀取
     */
    var userId: Long = 0
        set(value) {
            // The history reloads on every assignment, even of the same id. init does not load
            // history, so the list stays empty until userId is set.
            field = value
            loadHistory()
        }

    init {
        refreshFromCache()
    }

    fun addHistory(packageId: Int, stickerId: Int) {
        viewModelScope.launch {
            stickerUseCase.addHistory(userId, packageId, stickerId)
            // Reading the list back after the write keeps the order the use case stores.
            _stickerHistoryList.value = stickerUseCase.getHistory(userId)
        }
    }

    /**
     * 重新讀取下載的貼圖組（例如從貼圖商店回來）
     */
    fun refreshFromCache() {
        // The map is replaced as a whole, and each folder page then resubmits its list and loses
        // its selection.
        _stickersMap.value = stickerUseCase.getShowStickers()
    }

    private fun loadHistory() {
        viewModelScope.launch { _stickerHistoryList.value = stickerUseCase.getHistory(userId) }
    }
}
