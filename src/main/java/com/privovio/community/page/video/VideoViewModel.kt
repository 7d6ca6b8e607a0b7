/*
 * Loads paged video lists for one screen. It fetches either the paid or the bought CMoney list,
 * plus an optional YouTube channel, and merges them into the single showPosts list. fetchVideoList
 * uses the number of CMoney videos already held as its offset, then stores each fetched list in
 * its own LiveData. The MediatorLiveData built in init recombines both lists whenever either
 * changes. Failures go to fetchError, and isLoading is raised only when nothing has loaded yet.
 * The two hasMore flags track whether the last fetch from each source added at least a full page.
 */
package com.privovio.community.page.video

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.privovio.community.model.usecase.video.CombineVideosUseCase
import com.privovio.community.model.usecase.video.FetchCMoneyBoughtVideoListUseCase
import com.privovio.community.model.usecase.video.FetchCMoneyVideoListUseCase
import com.privovio.community.model.usecase.video.FetchYoutubeVideoListUseCase
import com.privovio.community.utils.Event
import com.privovio.community.utils.MutableEvent
import com.privovio.community.variable.video.CMoneyVideo
import com.privovio.community.variable.video.VideoPost
import com.privovio.community.variable.video.YoutubeVideo
import java.util.Calendar
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class VideoViewModel(
    private val videoSource: VideoSource,
    private val fetchCMoneyVideoListUseCase: FetchCMoneyVideoListUseCase,
    private val fetchCMoneyBoughtVideoListUseCase: FetchCMoneyBoughtVideoListUseCase,
    private val fetchYoutubeVideoListUseCase: FetchYoutubeVideoListUseCase,
    internal val combineVideosUseCase: CombineVideosUseCase,
) : ViewModel() {
    private val _fetchError: MutableEvent<Throwable> by lazy { MutableEvent<Throwable>() }
    val fetchError: Event<Throwable> = _fetchError

    //目前在顯示的貼文
    private val _showPosts: MediatorLiveData<List<VideoPost>>

    /**
     * Assigned in init, after the mediator that feeds it is built.
     */
    val showPosts: LiveData<List<VideoPost>>

    private val _isLoading: MutableLiveData<Boolean> by lazy { MutableLiveData(false) }
    val isLoading: LiveData<Boolean> = _isLoading

    private var hasMoreCMoneyVideos = true
    private var hasMoreYoutubeVideos = true
    /**
     * Stays true while either source might still have more pages.
     */
    internal val hasMoreVideos: Boolean
        get() = hasMoreCMoneyVideos || hasMoreYoutubeVideos
    var promoteShown: Boolean = false

    private val youtubeVideos: MutableLiveData<List<YoutubeVideo>> by lazy { MutableLiveData() }
    private val cmoneyVideos: MutableLiveData<List<CMoneyVideo>> by lazy { MutableLiveData() }

    /**
     * Gives the oldest YouTube publish date loaded so far, used as the cursor for the next YouTube
     * page; it is null before the first YouTube load.
     */
    private fun getYoutubeEarliestPubDate(): Calendar? {
        return youtubeVideos.value?.minByOrNull { it.pubDate }?.pubDate
    }

    fun fetchVideoList(tagList: List<Int>, youtubeChannelId: String?) {
        // With 0 CMoney videos held, this is a first load, so only then is the loading flag
        // raised; later calls page from this offset.
        val updateCount: Int = cmoneyVideos.value?.size ?: 0
        if (updateCount == 0) {
            _isLoading.value = true
        }
        viewModelScope.launch {
            when (videoSource) {
                //一般付費
                VideoSource.Paid -> {
                    fetchCMoneyVideoListUseCase.invoke(
                        updateCount, DEFAULT_FETCH_COUNT, 0, tagList
                    ) { result ->
                        dealFetchList(result)
                    }
                }
                // The bought list never adds YouTube videos, so the flag is cleared and the
                // coroutine ends here.
                VideoSource.Bought -> {
                    fetchCMoneyBoughtVideoListUseCase.invoke(
                        updateCount,
                        DEFAULT_FETCH_COUNT
                    ) { result ->
                        dealFetchList(result)
                    }
                    _isLoading.value = false
                    return@launch
                }
                else -> return@launch
            }

            // Only the paid path reaches this point, and a null channel id skips YouTube.
            if (youtubeChannelId != null) {
                dealFetchYoutubeList(youtubeChannelId = youtubeChannelId)
            }
            _isLoading.value = false
        }
    }

    private suspend fun dealFetchYoutubeList(youtubeChannelId: String) {
        val lastDate = getYoutubeEarliestPubDate()
        // A null date passes a null publishedBefore, so the first call fetches the newest page.
        val timeInSecond = lastDate?.getTimeInSeconds()
        fetchYoutubeVideoListUseCase.invoke(
            youtubeChannelId = youtubeChannelId,
            pageSize = DEFAULT_FETCH_COUNT,
            publishedBefore = timeInSecond
        ).onSuccess { result ->
            val currentData: List<YoutubeVideo> = youtubeVideos.value ?: emptyList()
            // This compares the new list's size with the stored list; for example, 10 stored and
            // 20 returned gives 10, which is at least the page size of 10, so more may follow.
            hasMoreYoutubeVideos = checkHasMoreVideos(
                result = result,
                currentData = currentData,
                fetchCount = DEFAULT_FETCH_COUNT
            )
            youtubeVideos.value = result
        }.onFailure {
            _fetchError.value = it
        }
    }

    /**
     * Truncates to whole seconds; for example, 1,500 ms becomes 1 s.
     */
    private fun Calendar.getTimeInSeconds(): Long {
        val milliSeconds = this.timeInMillis
        return TimeUnit.MILLISECONDS.toSeconds(milliSeconds)
    }

    /**
     * Each change to one source launches a combine with the latest value of the other, using an
     * empty list when the other has not loaded yet.
     */
    init {
        val videos = MediatorLiveData<List<VideoPost>>().apply {
            value = emptyList()
            addSource(cmoneyVideos) { cmVideos ->
                viewModelScope.launch {
                    this@apply.value = combineVideosUseCase.invoke(cmVideos, youtubeVideos.value ?: emptyList())
                }
            }
            addSource(youtubeVideos) { ytVideos ->
                viewModelScope.launch {
                    this@apply.value = combineVideosUseCase.invoke(cmoneyVideos.value ?: emptyList(), ytVideos)
                }
            }
        }
        _showPosts = videos
        showPosts = _showPosts
    }

    /**
     * Returns true only when the list grew by at least fetchCount items; for example, 10 stored
     * and 15 returned gives 5, which is below 10, so it returns false.
     */
    private fun <T> checkHasMoreVideos(
        result: List<T>,
        currentData: List<T>,
        fetchCount: Int
    ): Boolean {
        val resultSize = result.size
        val currentSize = currentData.size
        val dataCountDelta = resultSize - currentSize
        return dataCountDelta >= fetchCount
    }

    /**
     * The callback result arrives untyped and is cast to a Result of CMoney videos; switching to
     * Main lets it set LiveData values directly.
     */
    private suspend fun dealFetchList(result: Any) {
        withContext(Dispatchers.Main) {
            @Suppress("UNCHECKED_CAST")
            (result as Result<List<CMoneyVideo>>).onSuccess { fetched ->
                val currentData: List<CMoneyVideo> = cmoneyVideos.value ?: emptyList()
                hasMoreCMoneyVideos = checkHasMoreVideos(
                    result = fetched,
                    currentData = currentData,
                    fetchCount = DEFAULT_FETCH_COUNT
                )
                cmoneyVideos.value = fetched
            }.onFailure {
                _fetchError.value = it
            }
        }
    }

    private companion object {
        /**
         * Page size shared by the CMoney and YouTube requests and by both hasMore checks.
         */
        const val DEFAULT_FETCH_COUNT = 10
    }

}
