/*
 * Runs one download or share at a time through run. run sets isLoading, launches the given suspend
 * block in viewModelScope, clears isLoading and then emits the resulting Event, which the UI
 * handles once. download and share differ only in which use case they call and how its success or
 * failure maps to an Event.
 */
package com.privovio.imagebrowser

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.privovio.imagebrowser.usecase.DownloadImageUseCase
import com.privovio.imagebrowser.usecase.GetShareImageFileUseCase
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import java.io.File

/**
 * 圖片瀏覽器 ViewModel：下載圖片到相簿、取得要分享的圖片檔
 */
class ImageBrowserViewModel(
    private val downloadImageUseCase: DownloadImageUseCase,
    private val getShareImageFileUseCase: GetShareImageFileUseCase
) : ViewModel() {

    /**
     * 下載或分享進行中
     */
    private val _isLoading = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = _isLoading

    /**
     * 下載、分享的結果 (一次性事件)
     */
    private val _event = MutableSharedFlow<Event>(extraBufferCapacity = 1)
    /**
     * With no replay, an event emitted while nothing collects is lost. The one-slot extra buffer
     * lets emit return without waiting for a slow collector.
     */
    val event: SharedFlow<Event> = _event

    /**
     * 下載圖片到相簿
     */
    fun download(imageUrl: String) = run(imageUrl) {
        // fold maps a successful download to DownloadSuccess and any failure to DownloadFailure.
        // The success value itself is discarded.
        downloadImageUseCase(imageUrl).fold({ Event.DownloadSuccess }, { Event.DownloadFailure })
    }

    /**
     * 取得要分享的圖片檔
     */
    fun share(imageUrl: String) = run(imageUrl) {
        // On success the file is carried inside Share, so the UI can build the share intent from
        // it.
        getShareImageFileUseCase(imageUrl).fold({ Event.Share(it) }, { Event.ShareFailure })
    }

    private fun run(imageUrl: String, block: suspend () -> Event) {
        // 一次只做一件事；空網址 (沒有圖片) 不處理
        if (_isLoading.value || imageUrl.isBlank()) return
        // Set before launching, so a second tap that arrives before the coroutine starts is
        // already refused by the check above.
        _isLoading.value = true
        viewModelScope.launch {
            val event = block()
            // isLoading is cleared before the emit, so the buttons are enabled again by the time
            // the UI handles the event.
            _isLoading.value = false
            _event.emit(event)
        }
    }

    sealed class Event {
        object DownloadSuccess : Event()
        object DownloadFailure : Event()
        class Share(val file: File) : Event()
        object ShareFailure : Event()
    }
}
