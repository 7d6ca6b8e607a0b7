/*
 * Loads the community's post photos page by page as pairs of post id and image URL. The isLoading
 * flag blocks a second request while one is running. An offset of 0 replaces the list. Any other
 * offset appends to it and drops exact duplicates.
 */
package com.privovio.community.page.photo

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.privovio.community.source.remote.service.ocean.OceanDataSource
import com.privovio.community.utils.CommunitySharedPreferences
import com.privovio.community.utils.Event
import com.privovio.community.utils.MutableEvent
import com.privovio.community.variable.User
import kotlinx.coroutines.launch

/**
 * 照片牆：社團貼文的圖片（貼文 id 與網址），新到舊
 */
class PhotoViewModel(
    private val sharedPreferences: CommunitySharedPreferences,
    private val tagImageRemoteSource: OceanDataSource
) : ViewModel() {

    /**
     * A fresh User is created here rather than received through the constructor.
     */
    val user: User = User()

    private val _showPhotos = MutableLiveData<List<Pair<Int, String>>>(emptyList())
    val showPhotos: LiveData<List<Pair<Int, String>>> = _showPhotos

    private val _isLoading = MutableLiveData<Boolean?>()
    val isLoading: LiveData<Boolean?> = _isLoading

    private val _fetchPhotosError = MutableEvent<Throwable>()
    val fetchPhotosError: Event<Throwable> = _fetchPhotosError

    /**
     * [nextPage] 為已顯示的張數：0 時重新讀取，否則接在後面
     */
    fun fetchPhotos(nextPage: Int) {
        // A call made while loading is dropped, not queued.
        if (_isLoading.value == true) return
        _isLoading.value = true
        viewModelScope.launch {
            tagImageRemoteSource.getPhotos(sharedPreferences.communityChannelId, nextPage, PAGE_SIZE).onSuccess { result ->
                val photos = result.photos.orEmpty().mapNotNull { photo ->
                    (photo.articleId ?: return@mapNotNull null).toInt() to (photo.imageUrl ?: return@mapNotNull null)
                }
                // distinct keeps the first copy of an identical pair, for example when pages
                // overlap, and keeps the order.
                _showPhotos.value = if (nextPage == 0) photos else (_showPhotos.value.orEmpty() + photos).distinct()
            }.onFailure { _fetchPhotosError.value = it }
            // The flag is cleared after both success and failure, so the next call can run.
            _isLoading.value = false
        }
    }

    private companion object {
        /**
         * Sent with every request as the number of photos to fetch.
         */
        const val PAGE_SIZE = 30
    }
}
