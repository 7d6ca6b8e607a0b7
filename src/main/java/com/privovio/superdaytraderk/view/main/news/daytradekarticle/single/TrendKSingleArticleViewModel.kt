/*
 * Drives a single-article screen: construction loads one article and its replies through
 * SingleArticleUseCase, turns them into a list of view items, and publishes that list with a
 * working state through state. One-off outcomes such as toasts, reply results, not-found and
 * redirect signals go out through event, each wrapped in a new Event. Reply, delete, like, report,
 * block and post-ability checks go through their use cases, and their results are observed on the
 * main thread. Every state update copies currentState, so updates are meant to happen on the main
 * thread. Fetch subscriptions sit in their own composite, so a reload cancels only an in-flight
 * fetch and leaves user actions running.
 */
package com.privovio.superdaytraderk.view.main.news.daytradekarticle.single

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
import com.privovio.superdaytraderk.stuff.event.Event
import com.privovio.superdaytraderk.view.forum.article.PostAction
import com.privovio.superdaytraderk.view.forum.article.viewitem.Article
import com.privovio.superdaytraderk.view.forum.article.viewitem.ArticleListItem
import com.privovio.superdaytraderk.view.forum.article.viewitem.DayTradeKMainArticle
import com.privovio.superdaytraderk.view.forum.article.viewitem.EmptyReply
import com.privovio.superdaytraderk.view.forum.article.viewitem.Reply
import com.privovio.superdaytraderk.view.forum.article.viewitem.ReplyHeader
import com.privovio.superdaytraderk.view.forum.article.viewstate.ArticleViewEvent
import com.privovio.superdaytraderk.view.forum.article.viewstate.ArticleViewState
import com.privovio.superdaytraderk.view.forum.cleanupTemporaryImage
import com.privovio.superdaytraderk.view.forum.getForumErrorCode
import com.privovio.superdaytraderk.view.forum.getImage
import com.privovio.superdaytraderk.view.forum.getTransportableImage
import com.privovio.superdaytraderk.view.forum.isImageTransportable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

/**
 * articleId is the article the screen shows; the init block starts loading it as soon as the
 * object is built.
 */
class TrendKSingleArticleViewModel(
    private val articleId: Long,
    application: Application,
    private val singleArticleUseCase: SingleArticleUseCase,
    private val replyArticleUseCase: ReplyArticleUseCase,
    private val channelOperationUseCase: ChannelOperationUseCase,
    private val articleOperationUseCase: ArticleOperationUseCase,
    private val postAbilityUseCase: PostAbilityUseCase
) : AndroidViewModel(application) {

    /**
     * Starts with a default ArticleViewState, so the non-null assertion in currentState holds from
     * the first read, including the read in the init block.
     */
    private val _state: MutableLiveData<ArticleViewState> by lazy {
        MutableLiveData(ArticleViewState())
    }

    /**
     * Holds no value until the first sendEvent call.
     */
    private val _event: MutableLiveData<Event<ArticleViewEvent>> by lazy {
        MutableLiveData()
    }

    /**
     * Holds subscriptions for user actions; nothing clears it before onCleared, so a reload does
     * not cancel a pending reply, delete or like.
     */
    private val disposables = CompositeDisposable()

    /**
     * Holds only article fetch subscriptions; fetchArticle clears it before each new fetch.
     */
    private val fetchDisposables = CompositeDisposable()

    /**
     * This block must stay below both composites, because fetchArticle adds to fetchDisposables,
     * and a property declared after init would not be set yet when it runs.
     */
    init {
        fetchArticle(false)
    }

    val state: LiveData<ArticleViewState>
        get() = _state

    /**
     * Safe to assert only because _state starts with a value and this class never sets it to null.
     */
    private val currentState: ArticleViewState
        get() = _state.value!!

    val event: LiveData<Event<ArticleViewEvent>>
        get() = _event

    /**
     * Resets the whole state first, which drops the list, the selected image and the position,
     * then refetches with forceFromNetwork set to true.
     */
    private fun refreshContent() {
        clearContent()
        fetchArticle(true)
    }

    /**
     * Called when user picks a new image to reply a article.
     */
    fun selectImage(imagePath: String) {
        // Only records the path; replyArticle reads it when the reply is sent.
        _state.value = currentState.copy(selectedImagePath = imagePath)
    }

    /**
     * Reply the article
     */
    fun replyArticle(content: String) {
        // The ReplyingArticle event goes out before the image is read or the request is built.
        sendEvent(ArticleViewEvent.ReplyingArticle)
        val image = getImage(getApplication(), currentState.selectedImagePath)
        // If the image is already transportable, transportableImage stays null and the original is
        // sent; otherwise a converted copy is sent instead. Only that copy is cleaned up
        // afterwards.
        val transportableImage = image?.let {
            if (!image.isImageTransportable()) {
                getApplication<Application>().getTransportableImage(it)
            } else {
                null
            }
        }
        val disposable = replyArticleUseCase.replyArticle(
            UseCaseReplyArticleParam(
                stockId = null,
                articleId = articleId,
                content = content,
                images = listOfNotNull(transportableImage ?: image),
                isUseClubToReply = null
            )
        )
            .doOnEvent { _, _ ->
                transportableImage?.let(::cleanupTemporaryImage)
            }
            .doOnDispose {
                // Cleanup runs both on success or error (doOnEvent) and on disposal, so the
                // temporary copy is also removed when the view model is cleared mid-upload.
                transportableImage?.let(::cleanupTemporaryImage)
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    _state.value = currentState.copy(selectedImagePath = "")
                    refreshContent()
                    // The success event is sent after the refresh has started, so the cleared
                    // state is already in place when observers see it.
                    sendEvent(ArticleViewEvent.ReplyArticleSuccess)
                },
                {
                    // The throwable is reduced to a forum error code, and only that code reaches
                    // the UI.
                    val errorCode = it.getForumErrorCode()
                    sendEvent(ArticleViewEvent.ReplyArticleFailed(errorCode))
                }
            )
        // Kept in disposables rather than fetchDisposables, so the refresh started on success
        // cannot cancel it.
        disposable.addTo(disposables)
    }

    /**
     * Delete the specific article.
     */
    fun deleteArticle(articleId: Long, position: Int) {
        // The parameter shadows the articleId property, so any article id, such as a reply's, can
        // be deleted. On completion, setArticlePosition runs after refreshContent's reset, so the
        // new position survives: a position of 3 becomes 2.
        articleOperationUseCase.deleteArticle(articleId)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    sendEvent(ArticleViewEvent.Toast("刪除文章失敗"))
                },
                onComplete = {
                    refreshContent()
                    sendEvent(ArticleViewEvent.Toast("刪除文章成功"))
                    setArticlePosition(position - 1)
                }
            ).addTo(disposables)
    }

    /**
     * Report the specific article.
     */
    fun reportArticle(articleId: Long, reason: String) {
        // Errors are swallowed, and neither success nor failure sends an event.
        val disposable = articleOperationUseCase.reportArticle(articleId = articleId, reason = reason)
            .subscribeBy(onError = {})
        disposable.addTo(disposables)
    }

    /**
     * Like the specific article.
     *
     * Note: The article already liked by current user will be ignored.
     */
    fun likeArticle(articleId: Long) {
        // Applies the like to the UI before the backend answers. The search covers only Article
        // items and matches on articleId; an unknown id or an already liked item returns early,
        // with no request sent.
        val articleList = currentState.articleList
        val articleToLike = articleList.filterIsInstance<Article>()
            .firstOrNull { it.articleId == articleId }

        // Do nothing if the article has been liked.
        if (articleToLike == null || articleToLike.isLiked) return

        // Update isLiked to UI
        val newArticle = when (articleToLike) {
            is DayTradeKMainArticle -> articleToLike.copy(
                likeCount = articleToLike.likeCount + 1,
                isLiked = true
            )
            is Reply -> articleToLike.copy(
                likeCount = articleToLike.likeCount + 1,
                isLiked = true
            )
            else -> {
                null
            }
        }
        if (newArticle != null) {
            // Items are replaced by equality, so a likeCount of 4 becomes 5 on the matching item,
            // and the rest of the list is kept as is.
            val newArticleList = currentState.articleList.map {
                if (it == articleToLike) {
                    newArticle
                } else {
                    it
                }
            }
            _state.value = currentState.copy(articleList = newArticleList)
        }

        // Update to backend
        val disposable = articleOperationUseCase.likeArticle(articleId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onError = {})
        disposable.addTo(disposables)
    }

    /**
     * Block user.
     *
     * @param channelId Channel id of user going to block.
     */
    fun blockUser(channelId: Long) {
        // The outcome is reported only as a toast event; the article list is not refreshed.
        channelOperationUseCase.blockChannel(channelId)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    sendEvent(ArticleViewEvent.Toast("封鎖用戶錯誤"))
                },
                onComplete = {
                    sendEvent(ArticleViewEvent.Toast("封鎖用戶成功"))
                }
            ).addTo(disposables)
    }

    /**
     * A null position is accepted and stored as is.
     */
    fun setArticlePosition(articlePosition: Int?) {
        _state.value = currentState.copy(articlePosition = articlePosition)
    }

    fun tryPickImage() {
        tryPostAction(PostAction.PickImage)
    }

    fun tryInputText() {
        tryPostAction(PostAction.InputText)
    }

    /**
     * Pairs the requested action with the use case's result in a single event; errors produce no
     * event at all.
     */
    private fun tryPostAction(postAction: PostAction) {
        postAbilityUseCase()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onSuccess = { result ->
                    sendEvent(ArticleViewEvent.TryPostArticleResult(postAction, result))
                },
                onError = {}
            ).addTo(disposables)
    }

    private fun clearContent() {
        _state.value = ArticleViewState()
    }

    private fun fetchArticle(forceFromNetwork: Boolean) {
        // Marks the state as Loading but keeps the current list, except after refreshContent,
        // which has already cleared it.
        _state.value = currentState.copy(workingState = WorkingState.Loading)
        // Clearing cancels only a fetch still in flight, so its callbacks will not run after a
        // reload starts.
        fetchDisposables.clear()

        // map runs before observeOn, so toViewState builds from currentState as read on the
        // emitting thread, and that view state is then set on the main thread.
        singleArticleUseCase(articleId, forceFromNetwork)
            .map(::toViewState)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onSuccess = ::setViewState,
                onError = ::setError
            )
            .addTo(fetchDisposables)
    }

    private fun setViewState(viewState: ArticleViewState) {
        _state.value = viewState
    }

    /**
     * Replaces the whole state with a fresh Finished one, dropping the list, before telling the
     * UI.
     */
    private fun setArticleNotFound() {
        _state.value = ArticleViewState(workingState = WorkingState.Finished)
        sendEvent(ArticleViewEvent.ArticleNotFound)
    }

    private fun setError(throwable: Throwable) {
        // The first condition catches the exception toViewState throws when the main article is
        // missing or of an unknown type, as well as a ServerException whose code equals
        // ARTICLE_DELETE. The question branch sends only an event, so the working state stays
        // Loading. Any other error keeps the list and sets an Error state carrying the throwable.
        if (throwable.message == "701035" ||
            throwable is ServerException && throwable.code == ARTICLE_DELETE
        ) {
            setArticleNotFound()
        } else if (throwable.message == ARTICLE_IS_QUESTION) {
            sendEvent(ArticleViewEvent.RedirectQuestion)
        } else {
            setViewState(
                currentState.copy(workingState = WorkingState.Error("", throwable))
            )
        }
    }

    private fun sendEvent(articleViewEvent: ArticleViewEvent) {
        // Each event is wrapped in a fresh Event, so the same event type sent twice is still
        // delivered twice.
        _event.value = Event(articleViewEvent)
    }

    private fun toViewState(articles: List<com.privovio.superdaytraderk.repositoryusecase.forum.article.usecase.Article>): ArticleViewState {
        // The first element is the main article, and the rest are replies. With four articles, the
        // result is main, ReplyHeader(3) and three replies sorted by ascending articleId. An empty
        // list gives a null main article and hits the throwing else branch.
        val mainArticle = articles.getOrNull(0)
        val replyArticles = if (articles.size > 1) articles.subList(1, articles.size) else emptyList()
        val replyCount = replyArticles.size

        val item1 = when (mainArticle) {
            is com.privovio.superdaytraderk.repositoryusecase.forum.article.usecase.Article.Regular -> DayTradeKMainArticle(mainArticle, replyCount)
            is com.privovio.superdaytraderk.repositoryusecase.forum.article.usecase.Article.Retweet -> DayTradeKMainArticle(mainArticle, replyCount)
            is com.privovio.superdaytraderk.repositoryusecase.forum.article.usecase.Article.Reply -> DayTradeKMainArticle(mainArticle, replyCount)
            else -> throw IllegalArgumentException("701035")
        }

        val item2 = ReplyHeader(replyCount)

        val articleViewItems = mutableListOf<ArticleListItem>().apply {
            add(item1)
            add(item2)
            // A placeholder item stands in for replies when there are none, so the list always has
            // at least three items.
            if (replyArticles.isEmpty()) add(EmptyReply)
            else replyArticles.sortedBy { it.articleId }.forEach {
                // Elements that are not of the Reply subtype are passed in as null rather than
                // skipped.
                add(Reply(replyArticle = it as? com.privovio.superdaytraderk.repositoryusecase.forum.article.usecase.Article.Reply))
            }
        }

        // Built by copying currentState, so the selected image and position survive a plain load.
        return currentState.copy(
            workingState = WorkingState.Finished,
            articleList = articleViewItems
        )
    }

    override fun onCleared() {
        // Both composites are disposed, so no callback can write to LiveData after clearing.
        disposables.dispose()
        fetchDisposables.dispose()
        super.onCleared()
    }

    companion object {
        /**
         * Compared against ServerException.code in setError; ARTICLE_IS_QUESTION is compared
         * against the throwable's message.
         */
        private const val ARTICLE_DELETE = 701035

        private const val ARTICLE_IS_QUESTION = "This article is a question"
    }
}
