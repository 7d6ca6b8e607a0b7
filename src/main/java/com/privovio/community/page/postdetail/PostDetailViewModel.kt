/*
 * Holds the state of one post's detail screen: the post and its replies in a single PostDetail,
 * the pending reply image, and one error event per action. It starts from the given post with no
 * replies, and fetchDetail replaces that with the repository's copy while keeping the local
 * expanded flag. Like, bookmark and reply go to the repository and only on success rewrite the
 * stored PostDetail from a copy. Every write reads the current value through detail.
 */
package com.privovio.community.page.postdetail

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.privovio.community.model.postdetail.PostDetail
import com.privovio.community.model.postdetail.PostDetailRepository
import com.privovio.community.utils.Event
import com.privovio.community.utils.MutableEvent
import com.privovio.community.variable.Community
import com.privovio.community.variable.User
import com.privovio.community.variable.forum.post.ForumPost
import com.privovio.community.variable.forum.post.message.Image
import com.privovio.community.variable.forum.post.message.PostMessage
import com.privovio.community.variable.postdetail.Reply
import kotlinx.coroutines.launch

/**
 * 貼文內頁：貼文與回覆、回覆（文字與一張圖片）、按讚與收藏
 *
 * @property hasDoSomethingWithPost 在內頁改變過貼文（返回時社團列表更新這則）
 */
class PostDetailViewModel(
    val user: User,
    private val repository: PostDetailRepository,
    post: ForumPost
) : ViewModel() {

    /**
     * Only ever set to true, by success of a post like, bookmark or reply; liking a reply leaves
     * it unchanged.
     */
    var hasDoSomethingWithPost = false
        private set

    /**
     * Seeded with a non-null value so that the !! in detail holds from the first call.
     */
    private val _postDetail = MutableLiveData<PostDetail?>(PostDetail(post, emptyList()))
    val postDetail: LiveData<PostDetail?> = _postDetail

    private val _images = MutableLiveData<List<Image>>(emptyList())
    val images: LiveData<List<Image>> = _images

    private val _replyResult = MutableEvent<Boolean>()
    val replyResult: Event<Boolean> = _replyResult

    private val _fetchDetailError = MutableEvent<Throwable?>()
    val fetchDetailError: Event<Throwable?> = _fetchDetailError
    private val _expandError = MutableEvent<Throwable?>()
    val expandError: Event<Throwable?> = _expandError
    private val _likeReplyError = MutableEvent<Throwable?>()
    val likeReplyError: Event<Throwable?> = _likeReplyError
    private val _replyPostError = MutableEvent<Throwable?>()
    val replyPostError: Event<Throwable?> = _replyPostError
    private val _likePostError = MutableEvent<Throwable?>()
    val likePostError: Event<Throwable?> = _likePostError
    private val _updateUserRankError = MutableEvent<Throwable?>()
    val updateUserRankError: Event<Throwable?> = _updateUserRankError
    private val _uploadImageError = MutableEvent<Throwable?>()
    val uploadImageError: Event<Throwable?> = _uploadImageError
    private val _bookmarkPostError = MutableEvent<Throwable?>()
    val bookmarkPostError: Event<Throwable?> = _bookmarkPostError

    /**
     * Throws if _postDetail holds null; nothing in this class stores null.
     */
    private val detail: PostDetail get() = _postDetail.value!!

    fun updateUserRank(community: Community) {
        // Mutates the shared User in place with the ranking that community reports for this
        // author's id; no LiveData is emitted.
        user.author = user.author.copy(ranking = community.rankingOf(user.author.id))
    }

    fun fetchDetail() {
        viewModelScope.launch {
            // Sends the post currently stored, so a refetch uses the latest local copy rather than
            // the constructor argument.
            repository.getPostDetail(detail.post)
                .onSuccess { _postDetail.value = it.copy(post = it.post.copy(message = keepExpanded(it.post.message))) }
                .onFailure { _fetchDetailError.value = it }
        }
    }

    fun expandPost(post: ForumPost) {
        // Local only: no repository call is made and hasDoSomethingWithPost is left alone; the
        // given post replaces the stored one with hasExpanded forced to true.
        _postDetail.value = detail.copy(post = post.copy(message = post.message.copy(hasExpanded = true)))
    }

    fun likePost(post: ForumPost) {
        viewModelScope.launch {
            repository.likePost(post.id).onSuccess {
                hasDoSomethingWithPost = true
                // The count is raised from the post passed in, not from a fresh fetch; for
                // example, a likeCount of 4 becomes 5 with the highlight turned on.
                updatePost(post.copy(footer = post.footer.copy(likeCount = post.footer.likeCount + 1, likeIsHighlight = true)))
            }.onFailure { _likePostError.value = it }
        }
    }

    fun bookmarkPost(post: ForumPost) {
        // Worked out before launching from the passed post: isBookmark false sends true, and the
        // stored footer takes that value only after the repository succeeds.
        val isBookmark = !post.footer.isBookmark
        viewModelScope.launch {
            repository.bookmarkPost(post.id, isBookmark).onSuccess {
                hasDoSomethingWithPost = true
                updatePost(post.copy(footer = post.footer.copy(isBookmark = isBookmark)))
            }.onFailure { _bookmarkPostError.value = it }
        }
    }

    fun likeReply(reply: Reply) {
        viewModelScope.launch {
            repository.likeReply(reply.id).onSuccess {
                val liked = reply.copy(footer = reply.footer.copy(likeCount = reply.footer.likeCount + 1, likeIsHighlight = true))
                // Only the reply with a matching id is swapped. The liked copy is built from the
                // reply argument, and the list is read when success arrives.
                _postDetail.value = detail.copy(replies = detail.replies.map { if (it.id == reply.id) liked else it })
            }.onFailure { _likeReplyError.value = it }
        }
    }

    /**
     * 選好的圖片（一則回覆一張）
     */
    fun uploadImage(result: Result<Uri>) {
        // Replaces the list instead of appending to it, so picking again drops the earlier choice;
        // the Image carries only the local Uri, and its first two fields are null.
        result.onSuccess { _images.value = listOf(Image(null, null, filePath = it)) }
            .onFailure { _uploadImageError.value = it }
    }

    fun cancelUploadImage(image: Image) {
        // List minus removes the first element equal to image, so this depends on Image equality;
        // a null list is treated as empty.
        _images.value = _images.value.orEmpty() - image
    }

    fun replyPost(content: String, images: List<Image>, post: ForumPost) {
        viewModelScope.launch {
            // images comes from the caller, not from _images; the picked images are cleared only
            // on success, so a failed reply keeps them.
            repository.reply(post.id, content, images).onSuccess { reply ->
                hasDoSomethingWithPost = true
                _images.value = emptyList()
                // The reply count is raised on the stored post, not on the post argument; for
                // example, 2 becomes 3 with the reply highlight on, and the new reply is appended
                // at the end.
                val replied = detail.post.copy(
                    footer = detail.post.footer.copy(replyCount = detail.post.footer.replyCount + 1, replyIsHighlight = true)
                )
                _postDetail.value = PostDetail(replied, detail.replies + reply)
                // Emitted last, after the stored detail and the images have been updated.
                _replyResult.value = true
            }.onFailure {
                _replyPostError.value = it
                _replyResult.value = false
            }
        }
    }

    private fun updatePost(post: ForumPost) {
        // Keeps the current replies and swaps only the post.
        _postDetail.value = detail.copy(post = post)
    }

    /**
     * Copies the expanded flag from the post on screen into fetched content, so a post the user
     * already opened stays expanded after a refresh.
     */
    private fun keepExpanded(message: PostMessage) = message.copy(hasExpanded = detail.post.message.hasExpanded)
}
