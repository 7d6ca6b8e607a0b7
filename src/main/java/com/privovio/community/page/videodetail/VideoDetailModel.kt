/*
 * Keeps the playing screen's title, preview image and chosen video as plain mutable fields, and
 * fetches the playback URL for an in-house media id, reporting it as one event that is either
 * Success with the URL or Error with the cause.
 */
package com.privovio.community.page.videodetail

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.privovio.community.source.MediaMobileService
import com.privovio.community.utils.Event
import com.privovio.community.utils.MutableEvent
import kotlinx.coroutines.launch

/**
 * 播放頁：要播的影片與自家影片的播放網址
 */
class VideoDetailModel(private val mediaDataSource: MediaMobileService) : ViewModel() {

    sealed class GetVideoEvent {
        class Success(val url: String) : GetVideoEvent()
        class Error(val throwable: Throwable) : GetVideoEvent()
    }

    var title: String = ""
    var previewImage: String = ""
    var videoDetail: VideoDetail? = null

    private val _getVideoEvent = MutableEvent<GetVideoEvent>()
    val getVideoEvent: Event<GetVideoEvent> = _getVideoEvent

    /**
     * Each completed call emits one event; overlapping calls may finish in any order.
     */
    fun getVideoUrl(mediaId: Long) {
        viewModelScope.launch {
            mediaDataSource.getVideoUrl(mediaId)
                .onSuccess { _getVideoEvent.value = GetVideoEvent.Success(it) }
                .onFailure { _getVideoEvent.value = GetVideoEvent.Error(it) }
        }
    }
}
