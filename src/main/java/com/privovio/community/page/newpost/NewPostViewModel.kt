/*
 * Keeps the new post draft as one NewPostPage LiveData, and every edit replaces it with a copy
 * that changes a single field. labelStock adds a tag unless its stockKey is already there, reports
 * the outcome and closes the search. uploadImage keeps at most one image. sendNewPost sends a
 * snapshot of the page with the channel id from preferences. It emits Success on success, or
 * sendError followed by Failure.
 */
package com.privovio.community.page.newpost

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.privovio.community.model.newpost.NewPostRepository
import com.privovio.community.utils.CommunitySharedPreferences
import com.privovio.community.utils.Event
import com.privovio.community.utils.MutableEvent
import com.privovio.community.utils.camara.CameraManager
import com.privovio.community.variable.User
import com.privovio.community.variable.forum.post.head.PostHeader
import com.privovio.community.variable.forum.post.head.StockTag
import com.privovio.community.variable.forum.post.message.Image
import kotlinx.coroutines.launch

/**
 * 編輯中的貼文：文字與一張圖片
 */
data class NewPost(val text: String, val images: List<Image>?) {
    /**
     * 已經寫了東西（離開前要確認）
     */
    fun isAvailablePost(): Boolean = text.isNotBlank() || !images.isNullOrEmpty()
}

/**
 * 發文頁的內容：作者與標記的股票，以及貼文
 */
data class NewPostPage(val header: PostHeader, val newPost: NewPost)

/**
 * 標記股票的結果（已標記過的不再加入）
 */
data class LabelStockResult(val isSuccess: Boolean, val stockTag: StockTag)

/**
 * 發文頁：文字、一張圖片與標記的股票，送出到社團
 */
class NewPostViewModel(
    val user: User,
    private val cameraManager: CameraManager,
    private val sharedPreferences: CommunitySharedPreferences,
    private val newPostRepository: NewPostRepository
) : ViewModel() {

    /**
     * The initial value is non-null, which the page getter's !! relies on.
     */
    private val _newPostPage = MutableLiveData(NewPostPage(PostHeader(user.author, emptyList()), NewPost("", emptyList())))
    val newPostPage: LiveData<NewPostPage?> = _newPostPage

    private val _sendResult = MutableEvent<NewPostSendResult?>()
    val sendResult: Event<NewPostSendResult?> = _sendResult

    private val _sendError = MutableEvent<Throwable?>()
    val sendError: Event<Throwable?> = _sendError

    private val _closeLabelStock = MutableEvent<Boolean?>()
    val closeLabelStock: Event<Boolean?> = _closeLabelStock

    private val _labelStockResult = MutableEvent<LabelStockResult?>()
    val labelStockResult: Event<LabelStockResult?> = _labelStockResult

    /**
     * Each mutation reads the current value here, so edits build on the latest draft.
     */
    private val page: NewPostPage get() = _newPostPage.value!!

    fun onTextChange(text: String) {
        _newPostPage.value = page.copy(newPost = page.newPost.copy(text = text))
    }

    fun labelStock(stockTag: StockTag) {
        val tags = page.header.stockTags.orEmpty()
        // For example, with tags [A], labeling A again gives isNew false: the list is unchanged,
        // the result still reports false, and the search still closes.
        val isNew = tags.none { it.stockKey == stockTag.stockKey }
        if (isNew) {
            _newPostPage.value = page.copy(header = page.header.copy(stockTags = tags + stockTag))
        }
        _labelStockResult.value = LabelStockResult(isNew, stockTag)
        _closeLabelStock.value = true
    }

    fun cancelLabelStock(stock: StockTag) {
        // minus removes the first element equal to stock by equals, not by stockKey.
        _newPostPage.value = page.copy(header = page.header.copy(stockTags = page.header.stockTags.orEmpty() - stock))
    }

    fun closeLabelStockSearch() {
        _closeLabelStock.value = true
    }

    /**
     * 選好或拍好的圖片（一則貼文一張，新的取代舊的）
     */
    fun uploadImage(result: Result<Uri>) {
        // A failed or cancelled pick is dropped without any event.
        val uri = result.getOrNull() ?: return
        // The list is replaced rather than appended to, so a new pick replaces the earlier image.
        _newPostPage.value = page.copy(newPost = page.newPost.copy(images = listOf(Image(null, null, filePath = uri))))
    }

    fun cancelUploadImage(image: Image) {
        _newPostPage.value = page.copy(newPost = page.newPost.copy(images = page.newPost.images.orEmpty() - image))
    }

    fun sendNewPost() {
        // This snapshot is taken before launching, so edits made while the request runs do not
        // change what is sent.
        val current = page
        viewModelScope.launch {
            newPostRepository.createPost(
                channelId = sharedPreferences.communityChannelId,
                text = current.newPost.text,
                images = current.newPost.images.orEmpty(),
                stockTags = current.header.stockTags.orEmpty()
            ).onSuccess {
                _sendResult.value = NewPostSendResult.Success(it)
            }.onFailure {
                // The error is emitted before Failure, so observers of sendError see it first.
                _sendError.value = it
                _sendResult.value = NewPostSendResult.Failure
            }
        }
    }
}
