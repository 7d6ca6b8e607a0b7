/*
 * Keeps one writing's comments with offset paging. setCommentBundle supplies the writing id and a
 * starting count, loads fetch pages of twenty by skip count, and pageState gates paging. The list
 * lives only in the latest CommentListEvent. A created comment reloads from the top; a deleted one
 * is removed locally.
 */
package com.privovio.community.page.writingdetail.comment

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.privovio.community.model.recyclerview.pagination.PageState
import com.privovio.community.model.usecase.comment.CreateCommentUseCase
import com.privovio.community.model.usecase.comment.DeleteCommentUseCase
import com.privovio.community.model.usecase.comment.GetCommentUseCase
import com.privovio.community.model.usecase.getcomment.Comment
import com.privovio.community.page.writingdetail.comment.data.CommentBundle
import com.privovio.community.page.writingdetail.comment.data.CommentListEvent
import com.privovio.community.page.writingdetail.comment.data.CreateCommentEvent
import com.privovio.community.page.writingdetail.comment.data.DeleteCommentEvent
import com.privovio.community.utils.Event
import com.privovio.community.utils.MutableEvent
import kotlinx.coroutines.launch

/**
 * 文章的留言清單：分頁讀取（新到舊）、新增、刪除自己的留言
 */
class CommentViewModel(
    private val getCommentUseCase: GetCommentUseCase,
    private val createCommentUseCase: CreateCommentUseCase,
    private val deleteCommentUseCase: DeleteCommentUseCase
) : ViewModel() {

    /**
     * Stays 0 until setCommentBundle runs, and every request uses it.
     */
    private var writingId = 0L

    private val _commentCount = MutableLiveData<Int>()
    val commentCount: LiveData<Int> = _commentCount

    private val _commentListEvent = MutableLiveData<CommentListEvent>()
    val commentListEvent: LiveData<CommentListEvent> = _commentListEvent

    private val _pageState = MutableLiveData(PageState.Idle)
    val pageState: LiveData<PageState> = _pageState

    private val _createCommentEvent = MutableEvent<CreateCommentEvent>()
    val createCommentEvent: Event<CreateCommentEvent> = _createCommentEvent

    private val _deleteCommentEvent = MutableEvent<DeleteCommentEvent>()
    val deleteCommentEvent: Event<DeleteCommentEvent> = _deleteCommentEvent

    /**
     * Read back from the last emitted event, so the list and the event always agree; it is empty
     * before the first page.
     */
    private val comments: List<Comment> get() = _commentListEvent.value?.commentList.orEmpty()

    fun setCommentBundle(bundle: CommentBundle) {
        writingId = bundle.writingId
        _commentCount.value = bundle.commentCount
    }

    fun loadFirstPage() = load(skipCount = 0, isNeedScrollToTop = true)

    fun loadNextPage() {
        // Skips while Loading, after End and after Error, so only loadFirstPage can resume paging.
        if (_pageState.value == PageState.Idle) load(skipCount = comments.size, isNeedScrollToTop = false)
    }

    private fun load(skipCount: Int, isNeedScrollToTop: Boolean) {
        _pageState.value = PageState.Loading
        viewModelScope.launch {
            // skipCount is how many comments are already held, for example 40 after two full
            // pages; dropping repeated ids keeps a comment that shifted onto the next page from
            // showing twice.
            getCommentUseCase(writingId, skipCount, PAGE_SIZE).onSuccess { (page, total) ->
                val list = if (skipCount == 0) page else (comments + page).distinctBy { it.commentId }
                _commentListEvent.value = CommentListEvent(list, isNeedScrollToTop)
                _commentCount.value = total
                // A short page ends paging: 20 items stays Idle, and 13 gives End. An exact final
                // page of twenty needs one more empty fetch to reach End.
                _pageState.value = if (page.size < PAGE_SIZE) PageState.End else PageState.Idle
            }.onFailure { _pageState.value = PageState.Error }
        }
    }

    fun createComment(content: String) {
        viewModelScope.launch {
            createCommentUseCase(writingId, content).onSuccess {
                _createCommentEvent.value = CreateCommentEvent.Success(it)
                // Reloads from the top instead of inserting, which also refreshes the total and
                // asks for a scroll to the newest comment.
                loadFirstPage()
            }.onFailure { _createCommentEvent.value = CreateCommentEvent.Failure(it) }
        }
    }

    fun deleteComment(commentId: Long) {
        viewModelScope.launch {
            deleteCommentUseCase(writingId, commentId).onSuccess {
                _deleteCommentEvent.value = DeleteCommentEvent.Success(commentId)
                _commentListEvent.value = CommentListEvent(comments.filterNot { it.commentId == commentId }, false)
                // Drops by one without going below zero; a count that was never set counts as 1,
                // so it becomes 0.
                _commentCount.value = ((_commentCount.value ?: 1) - 1).coerceAtLeast(0)
            }.onFailure { _deleteCommentEvent.value = DeleteCommentEvent.Failure(it) }
        }
    }

    private companion object {
        const val PAGE_SIZE = 20
    }
}
