/*
 * Pages through writing posts for the configured tags and co-authors into showPosts, twenty at a
 * time, and fetches the access record for a chosen writing. fetchWritingPost guards itself with
 * isLoading, reads the tag settings synchronously, then replaces or extends the list when the use
 * case returns. getAccessTargetUrl reports the AuthorizedWriting or the error through separate
 * events.
 */
package com.privovio.community.page.writing

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.privovio.community.model.usecase.writing.GetArticleAndQuestionUseCase
import com.privovio.community.model.usecase.writing.GetTagSettingsUseCase
import com.privovio.community.page.writing.data.AuthorizedWriting
import com.privovio.community.utils.Event
import com.privovio.community.utils.MutableEvent
import com.privovio.community.variable.User
import com.privovio.community.variable.writing.WritingPost
import kotlinx.coroutines.launch

/**
 * 文章頁：主程式標籤下的文章（新到舊，往下讀更舊的），以及點選文章的閱讀網址
 */
class WritingViewModel(
    private val getArticleAndQuestionUseCase: GetArticleAndQuestionUseCase,
    private val getTagSettingsUseCase: GetTagSettingsUseCase,
    val user: User
) : ViewModel() {

    private val _showPosts = MutableLiveData<List<WritingPost>>(emptyList())
    val showPosts: LiveData<List<WritingPost>> = _showPosts

    private val _isLoading = MutableLiveData<Boolean?>()
    val isLoading: LiveData<Boolean?> = _isLoading

    private val _fetchPostError = MutableEvent<Throwable?>()
    val fetchPostError: Event<Throwable?> = _fetchPostError

    private val _getTargetError = MutableEvent<Throwable?>()
    val getTargetError: Event<Throwable?> = _getTargetError

    private val _authorizedWriting = MutableEvent<AuthorizedWriting>()
    val authorizedWriting: Event<AuthorizedWriting> = _authorizedWriting

    /**
     * [baseId] 為 0 時重新讀取，否則讀取比它舊的一頁接在後面
     */
    fun fetchWritingPost(baseId: Long) {
        // A call made while a page is in flight is dropped, not queued, and this includes a
        // refresh with baseId 0.
        if (_isLoading.value == true) return
        _isLoading.value = true
        // Read from the use case before launching, so the settings come from the calling thread at
        // call time.
        val (tags, coAuthorIds) = getTagSettingsUseCase()
        viewModelScope.launch {
            // A refresh replaces the list; otherwise the page is appended, and repeated ids are
            // dropped keeping the first, so [5,4,3] plus [3,2] becomes [5,4,3,2].
            getArticleAndQuestionUseCase(tags, coAuthorIds, baseId, PAGE_SIZE).onSuccess { writings ->
                _showPosts.value = if (baseId == 0L) writings else (_showPosts.value.orEmpty() + writings).distinctBy { it.id }
            }.onFailure { _fetchPostError.value = it }
            // Cleared after either success or failure, so the next call can fetch again.
            _isLoading.value = false
        }
    }

    @Suppress("UNUSED_PARAMETER")
    fun getAccessTargetUrl(id: Long, targetPageUrl: String) {
        viewModelScope.launch {
            getArticleAndQuestionUseCase.getAccess(id)
                .onSuccess { _authorizedWriting.value = it }
                .onFailure { _getTargetError.value = it }
        }
    }

    private companion object {
        const val PAGE_SIZE = 20
    }
}
