/*
 * Backs the screen for one forum article and its replies, keyed by the constructor's articleId.
 * Loading starts at construction: the fetched article list is turned into a flat list of display
 * items (main article, reply header, then replies or an empty-reply marker) inside an
 * ArticleViewState. User actions (reply, like, bookmark, follow, block, delete, report) call use
 * cases and then update that state or emit one-off ArticleViewEvents. All state and event writes
 * go through _state and _event on the main thread. Every subscription joins one
 * CompositeDisposable, which onCleared disposes.
 */
package com.privovio.superdaytraderk.view.forum.article

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.privovio.backend2.base.model.exception.ServerException
import com.privovio.superdaytraderk.repositoryusecase.WorkingState
import com.privovio.superdaytraderk.repositoryusecase.channel.usecase.ChannelOperationUseCase
import com.privovio.superdaytraderk.repositoryusecase.forum.operation.ArticleOperationUseCase
import com.privovio.superdaytraderk.repositoryusecase.forum.postability.PostAbilityUseCase
import com.privovio.superdaytraderk.repositoryusecase.forum.replyarticle.ReplyArticleUseCase
import com.privovio.superdaytraderk.repositoryusecase.forum.replyarticle.UseCaseReplyArticleParam
import com.privovio.superdaytraderk.repositoryusecase.forum.singlearticle.SingleArticleUseCase
import com.privovio.superdaytraderk.repositoryusecase.suggestion.SendUsSuggestionUseCase
import com.privovio.superdaytraderk.stuff.event.Event
import com.privovio.superdaytraderk.view.forum.cleanupTemporaryImage
import com.privovio.superdaytraderk.view.forum.getForumErrorCode
import com.privovio.superdaytraderk.view.forum.getImage
import com.privovio.superdaytraderk.view.forum.getTransportableImage
import com.privovio.superdaytraderk.view.forum.isImageTransportable
import com.privovio.superdaytraderk.view.forum.article.viewitem.Article
import com.privovio.superdaytraderk.view.forum.article.viewitem.ArticleListItem
import com.privovio.superdaytraderk.view.forum.article.viewitem.EmptyReply
import com.privovio.superdaytraderk.view.forum.article.viewitem.MainArticle
import com.privovio.superdaytraderk.view.forum.article.viewitem.Reply
import com.privovio.superdaytraderk.view.forum.article.viewitem.ReplyHeader
import com.privovio.superdaytraderk.view.forum.article.viewstate.ArticleViewEvent
import com.privovio.superdaytraderk.view.forum.article.viewstate.ArticleViewState
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import java.io.File
import com.privovio.superdaytraderk.repositoryusecase.forum.article.usecase.Article as UseCaseArticle

class ArticleViewModel(
    private val articleId: Long,
    application: Application,
    private val singleArticleUseCase: SingleArticleUseCase,
    private val replyArticleUseCase: ReplyArticleUseCase,
    private val channelOperationUseCase: ChannelOperationUseCase,
    private val articleOperationUseCase: ArticleOperationUseCase,
    private val sendUsSuggestionUseCase: SendUsSuggestionUseCase,
    private val postAbilityUseCase: PostAbilityUseCase
) : AndroidViewModel(application) {

    /**
     * Starts with a default ArticleViewState, so currentState can unwrap the value as long as only
     * non-null states are assigned.
     */
    private val _state: MutableLiveData<ArticleViewState> by lazy { MutableLiveData(ArticleViewState()) }
    val state: LiveData<ArticleViewState>
        get() = _state
    private val currentState: ArticleViewState
        get() = _state.value!!

    /**
     * Carries one-off signals such as toasts, navigation and reply results, wrapped in Event,
     * separately from the persistent screen state.
     */
    private val _event: MutableLiveData<Event<ArticleViewEvent>> by lazy { MutableLiveData() }
    val event: LiveData<Event<ArticleViewEvent>>
        get() = _event

    private val disposables: CompositeDisposable = CompositeDisposable()
    /**
     * Tracks only the latest article fetch, so a new fetch can drop the previous one from
     * disposables before starting.
     */
    private var fetchDisposable: Disposable? = null

    /**
     * The first load may be served from cache (forceFromNetwork false); later refreshes always
     * force the network.
     */
    init {
        fetchArticle(false)
    }

    /**
     * Resets the whole state to defaults first, which also drops selectedImagePath and
     * articlePosition, then reloads from the network.
     */
    fun refreshContent() {
        clearContent()
        fetchArticle(true)
    }

    fun selectImage(imagePath: String) {
        val newState = currentState.copy(selectedImagePath = imagePath)
        _state.value = newState
    }

    /**
     * The ReplyingArticle event is sent before any image work or network call, so the UI can show
     * progress at once.
     */
    fun replyArticle(content: String) {
        sendEvent(ArticleViewEvent.ReplyingArticle)

        val image = getImage(
            application = getApplication(),
            filePath = currentState.selectedImagePath
        )
        // Set only when a converted copy is made, so the cleanup in doFinally deletes the
        // temporary copy and never the user's original file.
        var transportableImage: File? = null
        if (image != null) {
            if (!image.isImageTransportable()) {
                transportableImage = getApplication<Application>().getTransportableImage(
                    originalImage = image
                )
            }
        }

        // Uses the converted copy when one exists, otherwise the original; with no selected image,
        // listOfNotNull turns this into an empty image list.
        val replyImage = transportableImage ?: image

        replyArticleUseCase.replyArticle(
            useCaseReplyArticleParam = UseCaseReplyArticleParam(
                stockId = null,
                articleId = articleId,
                content = content,
                images = listOfNotNull(replyImage),
                isUseClubToReply = null
            )
        )
            .doFinally {
                // doFinally runs on success, error or disposal, so the temporary file is removed
                // in each case.
                transportableImage?.let {
                    cleanupTemporaryImage(it)
                }
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    // Clears the chosen image before refreshing; refreshContent then replaces the
                    // state with a fresh default and reloads the new reply from the network.
                    val newState = currentState.copy(selectedImagePath = "")
                    _state.value = newState
                    refreshContent()
                    sendEvent(ArticleViewEvent.ReplyArticleSuccess)
                },
                { throwable ->
                    val errorCode: Int = throwable.getForumErrorCode()
                    sendEvent(ArticleViewEvent.ReplyArticleFailed(errorCode))
                }
            ).addTo(disposables)
    }

    /**
     * On success the list is reloaded and articlePosition is set one below the given position; for
     * example, deleting the item at position 4 selects position 3.
     */
    fun deleteArticle(articleId: Long, position: Int) {
        articleOperationUseCase.deleteArticle(articleId)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = { sendEvent(ArticleViewEvent.Toast("刪除文章失敗")) },
                onComplete = {
                    refreshContent()
                    sendEvent(ArticleViewEvent.Toast("刪除文章成功"))
                    setArticlePosition(position - 1)
                }
            ).addTo(disposables)
    }

    /**
     * Fire-and-forget: errors are swallowed and no event or state change follows in either case.
     */
    fun reportArticle(articleId: Long, reason: String) {
        articleOperationUseCase.reportArticle(articleId, reason)
            .subscribeBy(onError = { })
            .addTo(disposables)
    }

    /**
     * Updates the UI before the server answers and rolls back if the request fails.
     */
    fun likeArticle(articleId: Long) {
        val article = currentState.articleList
            .filterIsInstance<Article>()
            .find { it.articleId == articleId }

        // Already-liked or unknown articles return here, so no second like request is ever sent
        // for them.
        if (article == null || article.isLiked) {
            return
        }

        // A like count of 3 shows 4 at once with isLiked true; on failure the item is swapped back
        // to the untouched original, showing 3 again.
        val likedArticle = when (article) {
            is MainArticle -> {
                article.copy(
                    likeCount = article.likeCount + 1,
                    isLiked = true
                )
            }
            is Reply -> {
                article.copy(
                    likeCount = article.likeCount + 1,
                    isLiked = true
                )
            }
            else -> null
        }

        likedArticle?.let { newArticle ->
            _state.value = currentState.copy(
                articleList = currentState.articleList.map { item ->
                    if (item == article) {
                        newArticle
                    } else {
                        item
                    }
                }
            )
        }

        // The rollback matches by equality with likedArticle, so it only restores the item if it
        // has not been replaced since, for example by a refresh.
        articleOperationUseCase.likeArticle(articleId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    _state.value = currentState.copy(
                        articleList = currentState.articleList.map { item ->
                            if (likedArticle != null && item == likedArticle) article else item
                        }
                    )
                }
            )
            .addTo(disposables)
    }

    /**
     * Only reports the outcome with a toast; the article list is not changed.
     */
    fun blockUser(channelId: Long) {
        channelOperationUseCase.blockChannel(channelId)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = { sendEvent(ArticleViewEvent.Toast("封鎖用戶錯誤")) },
                onComplete = { sendEvent(ArticleViewEvent.Toast("封鎖用戶成功")) }
            )
            .addTo(disposables)
    }

    fun bookmark(articleId: Long) {
        changeBookmarkState(
            articleId = articleId,
            isBookmark = true
        )
    }

    fun cancelBookmark(articleId: Long) {
        changeBookmarkState(
            articleId = articleId,
            isBookmark = false
        )
    }

    /**
     * After success every MainArticle in the list is marked as not followed, whatever channelId
     * was passed.
     */
    fun unfollowChannel(channelId: Long) {
        channelOperationUseCase.unfollowChannel(channelId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = { sendEvent(ArticleViewEvent.UnfollowFailed) },
                onComplete = {
                    _state.value = currentState.copy(
                        articleList = currentState.articleList.map {
                            when (it) {
                                is MainArticle -> it.copy(isFollowing = false)
                                else -> it
                            }
                        }
                    )
                }
            ).addTo(disposables)
    }

    /**
     * Mirrors unfollowChannel: after success every MainArticle is marked as followed.
     */
    fun followChannel(channelId: Long) {
        channelOperationUseCase.followChannel(channelId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = { sendEvent(ArticleViewEvent.FollowFailed) },
                onComplete = {
                    _state.value = currentState.copy(
                        articleList = currentState.articleList.map {
                            when (it) {
                                is MainArticle -> it.copy(isFollowing = true)
                                else -> it
                            }
                        }
                    )
                }
            ).addTo(disposables)
    }

    /**
     * Null is accepted, so a caller can clear the stored position.
     */
    fun setArticlePosition(articlePosition: Int?) {
        val newState = currentState.copy(articlePosition = articlePosition)
        _state.value = newState
    }

    /**
     * Like reportArticle, failures are ignored and nothing is reported back.
     */
    fun sendSuggestion(suggest: String) {
        sendUsSuggestionUseCase.invoke(suggest)
            .subscribeBy(onError = { })
            .addTo(disposables)
    }

    /**
     * Both try methods ask the server for post ability first; the UI gets the requested action
     * together with the answer.
     */
    fun tryPickImage() {
        tryPostAction(PostAction.PickImage)
    }

    fun tryInputText() {
        tryPostAction(PostAction.InputText)
    }

    /**
     * Cancels every pending request, including the current fetch, so no callback writes to
     * LiveData after the ViewModel is gone.
     */
    override fun onCleared() {
        disposables.dispose()
        super.onCleared()
    }

    /**
     * Errors are dropped silently, so the UI gets no result event when the ability check fails.
     */
    private fun tryPostAction(postAction: PostAction) {
        postAbilityUseCase()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = { },
                onSuccess = {
                    sendEvent(ArticleViewEvent.TryPostArticleResult(postAction, it))
                }
            ).addTo(disposables)
    }

    private fun clearContent() {
        _state.value = ArticleViewState()
    }

    /**
     * Keeps the existing list while marking the state as Loading, so the state shows loading until
     * success or error replaces it.
     */
    private fun fetchArticle(forceFromNetwork: Boolean) {
        val newState = currentState.copy(workingState = WorkingState.Loading)
        _state.value = newState

        // Only an earlier fetch is disposed here; pending like, follow, bookmark or reply
        // requests keep running.
        fetchDisposable?.let { disposables.remove(it) }
        // toViewState runs before the hop to the main thread and copies whatever currentState
        // holds at that moment.
        fetchDisposable = singleArticleUseCase(articleId, forceFromNetwork)
            .map { toViewState(it) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = { setError(it) },
                onSuccess = { setViewState(it) },
            ).addTo(disposables)
    }

    private fun setViewState(viewState: ArticleViewState) {
        _state.value = viewState
    }

    /**
     * Replaces the whole state with an empty finished one, so no stale article stays visible
     * behind the not-found event.
     */
    private fun setArticleNotFound() {
        _state.value = ArticleViewState(workingState = WorkingState.Finished)
        sendEvent(ArticleViewEvent.ArticleNotFound)
    }

    /**
     * The message check also catches the IllegalArgumentException thrown by toViewState for an
     * empty list, since its message is ARTICLE_DELETE as text.
     */
    private fun setError(throwable: Throwable) {
        if (throwable.message == ARTICLE_DELETE.toString() || (throwable is ServerException && throwable.code == ARTICLE_DELETE)) {
            setArticleNotFound()
        } else if (throwable.message == ARTICLE_IS_QUESTION) {
            sendEvent(ArticleViewEvent.RedirectQuestion)
        } else {
            // Any other failure keeps the current list and sets an Error working state that
            // carries the throwable.
            val newState = currentState.copy(workingState = WorkingState.Error(message = "", throwable = throwable))
            setViewState(newState)
        }
    }

    /**
     * Uses setValue, so it must be called on the main thread; the callbacks that call it switch to
     * the main thread first.
     */
    private fun sendEvent(articleViewEvent: ArticleViewEvent) {
        _event.value = Event(articleViewEvent)
    }

    /**
     * Both directions share this flow; only the request and the toast texts depend on isBookmark.
     */
    private fun changeBookmarkState(articleId: Long, isBookmark: Boolean) {
        val successText = if (isBookmark) "已收藏至個人頁" else "取消收藏文章成功"
        val errorText = if (isBookmark) "收藏文章錯誤" else "取消收藏文章錯誤"
        val request = if (isBookmark) {
            articleOperationUseCase.bookmarkArticle(articleId)
        } else {
            articleOperationUseCase.cancelBookmarkArticle(articleId)
        }

        request.observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = { sendEvent(ArticleViewEvent.Toast(errorText)) },
                onComplete = {
                    val newState = currentState.copy(
                        articleList = currentState.articleList.map { item ->
                            if (item is MainArticle && item.articleId == articleId) {
                                item.copy(isBookmark = isBookmark)
                            } else {
                                item
                            }
                        }
                    )
                    _state.value = newState
                    sendEvent(ArticleViewEvent.Toast(successText))
                }
            ).addTo(disposables)
    }

    // The first article is the main one; the rest are its replies, sorted by id.
    private fun toViewState(articles: List<UseCaseArticle>): ArticleViewState {
        // An empty list, or a first element of another type, throws with the ARTICLE_DELETE code
        // as its message; setError then shows the article as not found.
        val article: ArticleListItem = when (val article = articles.firstOrNull()) {
            is UseCaseArticle.Regular -> MainArticle(article)
            is UseCaseArticle.Retweet -> MainArticle(article)
            is UseCaseArticle.Reply -> MainArticle(article)
            else -> throw IllegalArgumentException(ARTICLE_DELETE.toString())
        }

        val articleList = ArrayList<ArticleListItem>()
        articleList.add(article)

        // Every element after the first is treated as a reply.
        val replies: List<UseCaseArticle> = if (articles.size > 1) {
            articles.subList(1, articles.size)
        } else {
            emptyList()
        }

        // The header shows the raw reply count, including zero.
        val replyCount = replies.size
        articleList.add(ReplyHeader(replyCount))

        // With ids [5, 9, 7], the list becomes MainArticle(5), ReplyHeader(2), Reply(7), Reply(9);
        // with only [5], it becomes MainArticle(5), ReplyHeader(0), EmptyReply.
        if (replies.isNullOrEmpty()) {
            articleList.add(EmptyReply)
        } else {
            replies.sortedBy { it.articleId }.forEach {
                // An element that is not a UseCaseArticle.Reply reaches Reply as null through the
                // safe cast.
                articleList.add(Reply(it as? UseCaseArticle.Reply))
            }
        }

        // Keeps other fields of the current state, such as selectedImagePath and articlePosition,
        // and replaces only the working state and list.
        return currentState.copy(
            workingState = WorkingState.Finished,
            articleList = articleList.toList()
        )
    }

    companion object {
        /**
         * Compared against the exception message in setError to send the question redirect.
         */
        private const val ARTICLE_IS_QUESTION = "This article is a question"
        /**
         * Checked both as a ServerException code and as message text in setError, and used as the
         * message of the exception thrown by toViewState.
         */
        private const val ARTICLE_DELETE = 701035
    }

}
