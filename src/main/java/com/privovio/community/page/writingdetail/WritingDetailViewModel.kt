/*
 * Holds the writing shown on the detail page and its comment count. The bundle must be set first,
 * because while it is null the id and URL read from it fall back to 0 and an empty string. The
 * count comes from the comment use case, and creating a comment emits a success or failure event
 * and on success raises the count by one locally.
 */
package com.privovio.community.page.writingdetail

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.privovio.community.model.usecase.comment.CreateCommentUseCase
import com.privovio.community.model.usecase.comment.GetCommentUseCase
import com.privovio.community.page.writingdetail.comment.data.CreateCommentEvent
import com.privovio.community.page.writingdetail.data.WritingDetailBundle
import com.privovio.community.utils.Event
import com.privovio.community.utils.MutableEvent
import kotlinx.coroutines.launch

/**
 * 文章內頁：文章網址、留言數與留言
 */
class WritingDetailViewModel(
    private val fetchCommentListUseCase: GetCommentUseCase,
    private val createCommentUseCase: CreateCommentUseCase
) : ViewModel() {

    var writingDetailBundle: WritingDetailBundle? = null

    val writingId: Long get() = writingDetailBundle?.id ?: 0L
    val writingUrl: String get() = writingDetailBundle?.url.orEmpty()

    private val _commentCount = MutableLiveData<Int>()
    val commentCount: LiveData<Int> = _commentCount

    private val _createCommentEvent = MutableEvent<CreateCommentEvent>()
    val createCommentEvent: Event<CreateCommentEvent> = _createCommentEvent

    fun getCommentCountByNoteIds() {
        viewModelScope.launch {
            // A failed count fetch is ignored and the previous value stays.
            fetchCommentListUseCase.getCount(writingId).onSuccess { _commentCount.value = it }
        }
    }

    fun createComment(content: String) {
        viewModelScope.launch {
            createCommentUseCase(writingId, content).onSuccess {
                _createCommentEvent.value = CreateCommentEvent.Success(it)
                // Starts from 0 if no count was fetched yet, so null becomes 1.
                _commentCount.value = (_commentCount.value ?: 0) + 1
            }.onFailure { _createCommentEvent.value = CreateCommentEvent.Failure(it) }
        }
    }
}
