/*
 * Loads pages of live-stream posts and exposes them as LiveData. fetchLiveStreamList launches a
 * repository call in viewModelScope and hands over dealResult as the callback. dealResult then
 * publishes either the error event or the post list, and afterwards clears the loading flag. The
 * loading flag is raised only for refreshes but cleared after every result.
 */
package com.privovio.community.page.livestream

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.privovio.community.model.livestream.LiveStreamRepository
import com.privovio.community.utils.Event
import com.privovio.community.utils.MutableEvent
import com.privovio.community.variable.User
import com.privovio.community.variable.livestream.LiveStreamPost
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LiveStreamingViewModel(
    private val user: User,
    private val repository: LiveStreamRepository,
) : ViewModel() {

    /**
     * 直播貼文
     */
    private val _showPosts: MutableLiveData<List<LiveStreamPost>> by lazy {
        MutableLiveData<List<LiveStreamPost>>(emptyList())
    }
    val showPosts: LiveData<List<LiveStreamPost>> = _showPosts

    /**
     * 取得直播列表錯誤
     */
    private val _fetchListError: MutableEvent<Throwable> by lazy {
        MutableEvent()
    }
    val fetchListError: Event<Throwable> = _fetchListError

    /**
     * 是否更新中
     */
    private val _isLoading: MutableLiveData<Boolean> by lazy {
        MutableLiveData<Boolean>()
    }
    val isLoading: LiveData<Boolean> = _isLoading

    /**
     * Each call launches its own request for DEFAULT_FETCH_COUNT posts of DEFAULT_CHARGE_TYPE at
     * the given offset. Earlier pending calls are neither cancelled nor merged.
     */
    fun fetchLiveStreamList(
        offset: Int,
        isRefresh: Boolean = false
    ) {
        if (isRefresh) {
            _isLoading.value = true
        }
        viewModelScope.launch {
            repository.getLiveStreamList(
                offset = offset,
                count = DEFAULT_FETCH_COUNT,
                chargeType = DEFAULT_CHARGE_TYPE,
                ::dealResult
            )
        }
    }

    private suspend fun dealResult(result: Result<List<LiveStreamPost>>) =
        withContext(Dispatchers.Main) {
            // A failure emits the throwable as an event and leaves the current post list
            // untouched.
            result.exceptionOrNull()?.let {
                _fetchListError.value = it
            } ?: run {
                // A successful page replaces the whole list rather than appending to what is
                // already shown.
                _showPosts.value = result.getOrNull()
            }
            // This runs for both success and failure, so a refresh spinner always stops once the
            // repository reports back.
            _isLoading.value = false
        }

    companion object {
        private const val DEFAULT_CHARGE_TYPE = 0
        private const val DEFAULT_FETCH_COUNT = 20
    }
}
