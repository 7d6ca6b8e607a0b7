/*
 * Drives a feed of articles whose content contains a fixed tag, and exposes loading, error and
 * finished states through LiveData. One Rx pipeline, built when the object is constructed, begins
 * with a LoadNew event and fetches the first page off the main thread. It then switches to the
 * loadMore stream, whose scan step appends each further page to the earlier result and removes
 * duplicates by articleId. Every emitted list is merged with the user's local modifications, loses
 * locally deleted articles and becomes view items, and processFetchResult writes it to state on
 * the main thread. Likes update state first and are sent in the background.
 */
package com.privovio.superdaytraderk.view.main.news.daytradekarticle

import androidx.annotation.VisibleForTesting
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.privovio.superdaytraderk.repositoryusecase.WorkingState
import com.privovio.superdaytraderk.repositoryusecase.forum.article.usecase.Article
import com.privovio.superdaytraderk.repositoryusecase.forum.article.usecase.combinedWithModifiedData
import com.privovio.superdaytraderk.repositoryusecase.forum.forumlist.usecase.ForumListUseCase
import com.privovio.superdaytraderk.repositoryusecase.forum.forumlist.usecase.ForumRequest
import com.privovio.superdaytraderk.repositoryusecase.forum.operation.ArticleOperationUseCase
import com.privovio.superdaytraderk.repositoryusecase.usermodify.UserModifyRepository
import com.privovio.superdaytraderk.view.main.news.daytradekarticle.latest.DayTradeArticleLatestItem
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.processors.PublishProcessor
import io.reactivex.rxkotlin.cast
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

/**
 * All state is read and written through _state on the main thread. The only long-lived
 * subscription is fetchDisposable, which is released in onCleared.
 */
class DayTradeKArticleViewModel(
    private val forumListUseCase: ForumListUseCase,
    private val articleOperationUseCase: ArticleOperationUseCase,
    private val userModifyRepository: UserModifyRepository,
) : ViewModel() {

    companion object {
        /**
         * The content of every fetched article must contain this tag, or the article is dropped
         * after the request, so a page can hold fewer than ARTICLE_COUNT items.
         */
        private const val TREND_K_TAG = "#起漲K帶你飛"
        /**
         * Sent as fetchCount by both FetchEvent subclasses.
         */
        private const val ARTICLE_COUNT = 100

    }

    //本頁面啟動後的生命週期資料
    private val disposables = CompositeDisposable()

    /**
     * Starts with a default view state, so the checkNotNull in currentState passes from the first
     * read.
     */
    private val _state: MutableLiveData<DayTradeKArticleViewState> by lazy {
        MutableLiveData(DayTradeKArticleViewState())
    }
    val state: LiveData<DayTradeKArticleViewState> get() = _state
    /**
     * Every update copies this value and assigns it back, so all such updates must run on the main
     * thread, where setting _state.value takes effect at once.
     */
    private val currentState: DayTradeKArticleViewState
        get() = checkNotNull(_state.value)

    /**
     * Subscribed only inside the switchMap branch for a successful first page, so LoadMore events
     * sent before that page arrives, or after it fails, are lost.
     */
    private val loadMoreEvent: PublishProcessor<FetchEvent.LoadMore> = PublishProcessor.create()
    /**
     * Each emission restarts the whole feed; startWith in fetchDisposable supplies the first
     * event, with skipCache false.
     */
    private val loadNewEvent: PublishProcessor<FetchEvent.LoadNew> = PublishProcessor.create()

    /**
     * Built in the initializer, so the first fetch begins as soon as the ViewModel is created,
     * before any UI call.
     */
    private val fetchDisposable: Disposable =
        loadNewEvent.startWith(FetchEvent.LoadNew(false))
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                // Set on the main thread before the pipeline moves to the computation scheduler,
                // so observers see Loading before any request is made.
                _state.value = currentState.copy(workingState = WorkingState.Loading)
            }
            .observeOn(Schedulers.computation())
            .switchMapSingle { newEvent ->
                //先取得資料集
                val forumRequest = getForumRequest(emptyList(), newEvent)
                // switchMapSingle drops the result of an earlier first-page request once a newer
                // LoadNew arrives.
                forumListUseCase
                    .invoke(forumRequest)
                    .subscribeOn(Schedulers.io())
                    .map { list ->
                        list.filter {
                            // The same tag filter is applied again to each load-more page.
                            it.content.contains(TREND_K_TAG)
                        }
                    }
                    .observeOn(Schedulers.computation())
                    .map<MediatorData> {
                        // Errors are turned into MediatorData.Error instead of ending the stream,
                        // so a failed load does not stop later LoadNew events.
                        MediatorData.Success.Data2(it)
                    }
                    .onErrorReturn { MediatorData.Error(it) }
            }
            .switchMap { mediatorData ->
                mediatorData.fold(
                    onSuccess = { success ->
                        val data2 = success as MediatorData.Success.Data2
                        val firstResult = ArticleFlow.ArticleSource(Single.just(data2.articles))
                        //初始值
                        loadMoreEvent
                            .map<ArticleFlow> { loadMore ->
                                ArticleFlow.LoadMoreSignal(loadMore)
                            }
                            .startWith(firstResult)
                            .observeOn(Schedulers.io())
                            //透過scan操作子去保存上次結果
                            .scan { flow, signal ->
                                val loadMoreSignal = signal as ArticleFlow.LoadMoreSignal

                                // The seed is an ArticleSource and each step returns one, so the
                                // accumulator is always an ArticleSource and every later item is a
                                // LoadMoreSignal.
                                when (flow) {
                                    is ArticleFlow.ArticleSource -> {
                                        // Blocks the io thread until the previous page resolves.
                                        // If that source failed, this throws, onErrorReturn emits
                                        // Error, and load-more ends until the next LoadNew.
                                        val oldData2 = flow.source.blockingGet()
                                        // Uses the last article accumulated so far as the base for
                                        // the next page.
                                        val forumRequest = getForumRequest(
                                            oldData2,
                                            loadMoreSignal.loadMore
                                        )
                                        // This Single is only assembled here; the request runs
                                        // when switchMapSingle subscribes to it below.
                                        val result = forumListUseCase
                                            .invoke(forumRequest)
                                            .map { list ->
                                                list.filter {
                                                    it.content.contains(TREND_K_TAG)
                                                }
                                            }
                                            .subscribeOn(Schedulers.io())
                                            .observeOn(Schedulers.computation())
                                            .map { list ->
                                                (oldData2 + list)
                                                    .reversed()
                                                    .distinctBy { article ->
                                                        //以articleId判斷是否重複
                                                        article.articleId
                                                    }
                                                    .reversed()
                                            }
                                            //快取結果，避免重複訂閱時重複呼叫API
                                            .cache()

                                        // Merge example: old [A1, A2] plus new [A2', A3] gives
                                        // [A1, A2, A2', A3]. Reversing gives [A3, A2', A2, A1],
                                        // distinctBy keeps [A3, A2', A1], and reversing again
                                        // gives [A1, A2', A3]. The newer copy of a repeated id
                                        // wins.
                                        ArticleFlow.ArticleSource(result)
                                    }
                                    else -> throw IllegalStateException("only accept ${ArticleFlow.ArticleSource::class.simpleName} in this scan operator")
                                }
                            }
                            .cast<ArticleFlow.ArticleSource>()
                            //透過switchMap保證ArticleFlow.ArticleSource一定是最新狀態
                            .switchMapSingle { flow ->
                                flow.source
                            }
                            .map { list ->
                                val modifiedInfo =
                                    userModifyRepository.getModifyData()

                                // Modifications are read again on every emission, so local edits
                                // made since the last page show up when the next page loads.
                                list
                                    .map {
                                        // Applies local changes, such as a like, over the server
                                        // data.
                                        it.combinedWithModifiedData(modifiedInfo)
                                    }
                                    .filter {
                                        // Hides articles the user deleted locally, even when the
                                        // server still returns them.
                                        modifiedInfo.articleDeleteState.containsKey(it.articleId)
                                            .not()
                                    }
                                    .map { article ->
                                        //轉換為差異資料
                                        DayTradeArticleLatestItem(
                                            articleId = article.articleId,
                                            avatar = article.author.image,
                                            name = article.author.channelName,
                                            images = article.contentImage,
                                            isLiked = article.isLiked,
                                            likeCount = article.likeCount,
                                            replyCount = article.replyCount,
                                            stockTags = article.stockTags,
                                            content = article.content,
                                            time = article.createTime
                                        )
                                    }
                            }
                            .map<MediatorData> { data3 ->
                                MediatorData.Success.Data3(data3)
                            }
                            .onErrorReturn { MediatorData.Error(it) }
                    },
                    onError = { error ->
                        Flowable.just(error)
                    }
                )
            }
            .observeOn(Schedulers.computation())
            .map { mediatorData ->
                mediatorData.fold(
                    onSuccess = { success ->
                        val data3 = success as MediatorData.Success.Data3
                        FetchResult.Success(data3.forumListItems)
                    },
                    onError = { error ->
                        FetchResult.Error(error.throwable)
                    }
                )
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onNext = this::processFetchResult)

    /**
     * Only refreshContent calls this, after state has been cleared.
     */
    private fun loadNew(skipCache: Boolean) {
        loadNewEvent.onNext(FetchEvent.LoadNew(skipCache))
    }

    /**
     * Ignored until the first page of the current LoadNew has succeeded.
     */
    fun loadMore() {
        loadMoreEvent.onNext(FetchEvent.LoadMore)
    }

    /**
     * Clears state first, so the UI shows Pending and an empty list, then pushes LoadNew, which
     * abandons the previous page chain.
     */
    fun refreshContent(skipCache: Boolean = false) {
        clearContent()
        loadNew(skipCache)
    }

    /**
     * A null message becomes an empty string. The current forumList is kept.
     */
    private fun showError(throwable: Throwable) {
        _state.value = currentState.copy(
            workingState = WorkingState.Error(throwable.message.orEmpty(), throwable)
        )
    }

    /**
     * Replaces the whole list, because each emission carries every page accumulated so far.
     */
    private fun showFinish(list: List<DayTradeArticleLatestItem>) {
        _state.value = currentState.copy(
            workingState = WorkingState.Finished,
            forumList = list
        )
    }

    /**
     * The id 0 never matches and returns at once; so does an id missing from the list or an
     * article already liked.
     */
    fun clickLike(articleId: Long) {
        when (articleId) {
            // Zero is also the value getForumRequest uses for "no base article".
            0L -> return
            else -> {
                val article = currentState
                    .forumList
                    .firstOrNull { it.articleId == articleId }

                when {
                    article == null -> return
                    article.isLiked -> return
                    // Always true once the two branches above have failed.
                    article.isLiked.not() -> {
                        likeArticle(article)
                    }
                }
            }
        }
    }

    /**
     * Updates the UI at once and never rolls back, whatever the network result.
     */
    private fun likeArticle(article: DayTradeArticleLatestItem) {
        when (article.articleId) {
            0L -> return
            else -> {
                // Matches by data-class equality, so only items equal to the clicked one in every
                // field change.
                val newForumList = currentState.forumList.map {
                    if (it == article) {
                        // For example, a likeCount of 4 becomes 5.
                        it.copy(isLiked = true, likeCount = article.likeCount + 1)
                    } else it
                }
                // A later feed emission replaces this list with server data merged with
                // userModifyRepository data.
                _state.value = currentState.copy(forumList = newForumList)

                // The check reads the article passed in, not the copy above, so it still sees
                // isLiked false here.
                if (article.isLiked.not()) {
                    //先更新UI，動作在背景執行，不需要通知使用者
                    articleOperationUseCase
                        .likeArticle(article.articleId)
                        .subscribeOn(Schedulers.io())
                        .subscribeBy(onError = { })
                }
            }
        }
    }

    //清理所有頁面狀態
    private fun clearContent() {
        //取消所有排程
        disposables.clear()
        // Resets to Pending with an empty list so stale items are not shown during a refresh.
        _state.value = currentState.copy(
            workingState = WorkingState.Pending,
            forumList = emptyList(),
        )
    }

    /**
     * Public only for tests. It is called with an empty list for LoadNew and with the accumulated
     * list for LoadMore.
     */
    @VisibleForTesting
    fun getForumRequest(articles: List<Article>, event: FetchEvent): ForumRequest {
        val articleId = when (event) {
            is FetchEvent.LoadNew -> 0L
            // Example: for accumulated ids [901, 905], the request uses base 905. An empty list
            // falls back to 0.
            FetchEvent.LoadMore -> articles.lastOrNull()?.articleId ?: 0L
        }
        // Only LoadNew can pass skipCache through.
        val skipCache = when (event) {
            is FetchEvent.LoadNew -> event.skipCache
            // Load-more requests never bypass the cache.
            FetchEvent.LoadMore -> false
        }
        // Always asks for the latest articles of one fixed channel. fetchCount is ARTICLE_COUNT
        // for both events.
        return ForumRequest.Channel.LatestArticle(
            channelIds = listOf(
                13721732L,
            ),
            baseArticleId = articleId,
            fetchCount = event.fetchCount,
            skipCache = skipCache
        )
    }

    //scan操作子使用的狀態：載入更多訊號或文章來源
    private sealed class ArticleFlow {
        /**
         * Wraps a load-more request so it can enter the scan stream with ArticleSource.
         */
        data class LoadMoreSignal(val loadMore: FetchEvent.LoadMore) : ArticleFlow()
        /**
         * Holds a cached Single so that both blockingGet in the next scan step and switchMapSingle
         * share one request.
         */
        data class ArticleSource(val source: Single<List<Article>>) : ArticleFlow()
    }

    private sealed class MediatorData {
        /**
         * Lets a caller handle both cases without a manual when; the result type is chosen by the
         * caller.
         */
        fun <R> fold(onSuccess: (Success) -> R, onError: (Error) -> R): R {
            return when (this) {
                is Success -> onSuccess(this)
                is Error -> onError(this)
            }
        }

        /**
         * Data2 carries the filtered first page and Data3 carries view items; the casts in the
         * pipeline depend on this order.
         */
        sealed class Success : MediatorData() {
            data class Data2(val articles: List<Article>) : Success()
            data class Data3(val forumListItems: List<DayTradeArticleLatestItem>) : Success()
        }

        /**
         * Carries the failure through the stream so it never terminates with an error.
         */
        data class Error(val throwable: Throwable) : MediatorData()
    }

    /**
     * Runs on the main thread, as required by the direct _state.value writes.
     */
    private fun processFetchResult(fetchResult: FetchResult) = when (fetchResult) {
        is FetchResult.Success -> {
            showFinish(list = fetchResult.response)
        }
        is FetchResult.Error -> {
            showError(fetchResult.throwable)
        }
    }

    //每次的網路請求結果
    sealed class FetchResult {
        /**
         * The full accumulated list, not only the newest page.
         */
        data class Success(val response: List<DayTradeArticleLatestItem>) : FetchResult()
        data class Error(val throwable: Throwable) : FetchResult()
    }

    //每次網路請求的狀態
    sealed class FetchEvent(val fetchCount: Int) {
        data class LoadNew(val skipCache: Boolean) : FetchEvent(ARTICLE_COUNT)
        object LoadMore : FetchEvent(ARTICLE_COUNT)
    }

    //release memory
    override fun onCleared() {
        // Disposing fetchDisposable stops the fetch pipeline and releases its subscriptions to
        // both processors.
        disposables.dispose()
        //退出時釋放所有資源
        fetchDisposable.dispose()
        super.onCleared()
    }
}
