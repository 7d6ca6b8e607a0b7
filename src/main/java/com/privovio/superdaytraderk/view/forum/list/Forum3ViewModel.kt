/*
 * Drives a forum article list: a list type and load-new signals feed an RxJava pipeline that
 * fetches the first page, pages in more on load-more signals, lays local user edits and a
 * related-stock card over the articles, and posts the result as a ForumViewState through LiveData.
 * Article and channel actions call use cases and then patch the current list, posting one-shot
 * ForumEvent values for toasts and failures. All state writes copy currentState and set the
 * LiveData value, so Rx callbacks that write move to the main thread first. Nothing loads until
 * setForumListType supplies a type.
 */
package com.privovio.superdaytraderk.view.forum.list

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.privovio.superdaytraderk.internal.Stock
import com.privovio.superdaytraderk.repositoryusecase.WorkingState
import com.privovio.superdaytraderk.repositoryusecase.channel.usecase.ChannelOperationUseCase
import com.privovio.superdaytraderk.repositoryusecase.forum.article.usecase.Article
import com.privovio.superdaytraderk.repositoryusecase.forum.article.usecase.combinedWithModifiedData
import com.privovio.superdaytraderk.repositoryusecase.forum.forumlist.usecase.ForumListUseCase
import com.privovio.superdaytraderk.repositoryusecase.forum.forumlist.usecase.ForumRequest
import com.privovio.superdaytraderk.repositoryusecase.forum.operation.ArticleOperationUseCase
import com.privovio.superdaytraderk.repositoryusecase.relatedstock.RelatedStockUseCase
import com.privovio.superdaytraderk.repositoryusecase.usermodify.UserModifyRepository
import com.privovio.superdaytraderk.stuff.event.Event
import com.privovio.superdaytraderk.view.forum.list.viewstate.ForumEvent
import com.privovio.superdaytraderk.view.forum.list.viewstate.ForumViewState
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.processors.BehaviorProcessor
import io.reactivex.processors.PublishProcessor
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.combineLatest
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

/**
 * userModifyRepository is internal and supplies the local edits (deletes, follow states and other
 * modified data) that are laid over every fetched page and reapplied by updateContent.
 */
class Forum3ViewModel(
    private val forumListUseCase: ForumListUseCase,
    private val articleOperationUseCase: ArticleOperationUseCase,
    private val channelOperationUseCase: ChannelOperationUseCase,
    private val relatedStockUseCase: RelatedStockUseCase,
    internal val userModifyRepository: UserModifyRepository
) : ViewModel() {

    /**
     * Created with a default ForumViewState, so it holds a value from the start; every write below
     * copies currentState instead of building a new state.
     */
    private val _state by lazy {
        MutableLiveData(
            ForumViewState()
        )
    }

    /**
     * Holds no value until sendEvent posts one; each ForumEvent is wrapped in an Event before
     * posting.
     */
    private val _event by lazy {
        MutableLiveData<Event<ForumEvent>>()
    }

    val state: LiveData<ForumViewState>
        get() = _state

    val event: LiveData<Event<ForumEvent>>
        get() = _event

    /**
     * The !! relies on _state starting with a value and only ever being set to non-null copies.
     */
    private val currentState: ForumViewState get() = _state.value!!

    /**
     * Created without an initial value, so combineLatest in init emits nothing until
     * setForumListType supplies a type; the retained value also lets getStockId read the current
     * type.
     */
    private val forumListType = BehaviorProcessor.create<ForumListType>()
    /**
     * A PublishProcessor keeps nothing, so a load-more signal sent while no first page has arrived
     * (and no paging flow is subscribed) is dropped, not queued.
     */
    internal val loadMoreEvent = PublishProcessor.create<FetchEvent.LoadMore>()
    /**
     * The pipeline prepends LoadNew(false), so the first load needs no signal here; later values
     * come from loadNew.
     */
    private val loadNewEvent = PublishProcessor.create<FetchEvent.LoadNew>()

    /**
     * Holds only the per-article and per-channel action subscriptions; clearContent clears it,
     * cancelling any call still in flight.
     */
    private val disposables = CompositeDisposable()
    /**
     * Kept outside disposables so that clearing them on a type change or refresh leaves the fetch
     * pipeline subscribed; it is disposed only in onCleared.
     */
    private val fetchDisposable: Disposable

    init {
        val relatedStockProcessor = run {
            // For one stock, emits RelatedStock.NONE at once and then the loaded card; a failed
            // lookup also yields NONE, and distinctUntilChanged drops that second NONE so it
            // doesn't start another load.
            val getRelatedStock: Stock.() -> Flowable<ForumListItem.RelatedStock> = {
                val relatedStock = this
                relatedStockUseCase(relatedStock.id)
                    .map { relatedStocks ->
                        ForumListItem.RelatedStock(
                            stockId = relatedStock.id,
                            stockName = relatedStock.name,
                            relatedStocks = relatedStocks
                        )
                    }
                    .subscribeOn(Schedulers.io())
                    .toFlowable()
                    .onErrorReturnItem(ForumListItem.RelatedStock.NONE)
                    .startWith(ForumListItem.RelatedStock.NONE)
                    .distinctUntilChanged()
            }

            // forum list type changes
            val getRelatedStockUseCase = forumListType
                .observeOn(Schedulers.io())
                .switchMap { type ->
                    val relatedStock = getStocks(type)
                        .singleOrNull()
                        ?.let { stock ->
                            getRelatedStock(stock)
                                .map {
                                    // Each related-stock emission is paired with its type, so a
                                    // single-stock type emits twice (NONE, then the loaded card)
                                    // and both reach combineLatest below.
                                    MediatorData.Success.Data1(
                                        forumType = type,
                                        relatedStock = it
                                    )
                                }
                        }


                    // Null when getStocks yields no stock or more than one, since singleOrNull
                    // returns null in both cases; then one Data1 with NONE is emitted and no card
                    // is shown.
                    relatedStock
                        ?: Flowable.just(
                            MediatorData.Success.Data1(
                                forumType = type,
                                relatedStock = ForumListItem.RelatedStock.NONE
                            )
                        )
                }

            // Starting with LoadNew(false) lets combineLatest fire as soon as the first type
            // arrives; each later loadNew call replaces it as the latest value.
            val fetchEventFlow = loadNewEvent.startWith(FetchEvent.LoadNew(false))
            // combineLatest emits on every new type, every related-stock update and every load-new
            // signal, so one type change can start two loads (with NONE, then with the card);
            // switchMapSingle drops the earlier one. Loading is set on the main thread before each
            // fetch.
            getRelatedStockUseCase.combineLatest(
                fetchEventFlow
            )
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext { (data1, _) ->
                    _state.value = currentState.copy(
                        forumListType = data1.forumType,
                        workingState = WorkingState.Loading
                    )
                }
                .observeOn(Schedulers.computation())
                // load new
                .switchMapSingle { (data1, loadNewEvent) ->
                    val (forumType, relatedStock) = data1
                    // Failures become MediatorData.Error instead of reaching the outer stream,
                    // where an error would end the pipeline and stop every later load.
                    getNewArticle(forumType, loadNewEvent)
                        .subscribeOn(Schedulers.io())
                        .observeOn(Schedulers.computation())
                        .map<MediatorData> {
                            // Carries the type and card forward because the paging step below
                            // needs both to build requests and place the card.
                            MediatorData.Success.Data2(
                                forumType = forumType,
                                relatedStock = relatedStock,
                                articles = it
                            )
                        }
                        .onErrorReturn { MediatorData.Error(throwable = it) }
                }
                // load more
                .switchMap { mediator ->
                    mediator.fold(
                        onSuccess = fun(it: MediatorData.Success): Flowable<out MediatorData> {
                            // The previous step emits only Data2 or Error, and Error goes to
                            // onError, so this cast holds.
                            val (forumType, relatedStock, articles) =
                                it as MediatorData.Success.Data2
                            // The first page is wrapped in an ArticleSource and placed before all
                            // load-more signals, so scan receives it as its first element and each
                            // signal after it.
                            return ArticleFlow.ArticleSource(Single.just(articles))
                                .run Evaluator@{
                                    val loadMoreEventProcessor = loadMoreEvent.map<ArticleFlow> {
                                        ArticleFlow.LoadMoreSignal(it)
                                    }
                                    loadMoreEventProcessor
                                        .startWith(this@Evaluator)
                                }
                                .observeOn(Schedulers.io())
                                .scan { previous: ArticleFlow, lastSignal: ArticleFlow ->
                                    val loadMoreSignal = lastSignal as ArticleFlow.LoadMoreSignal
                                    val (loadMore) = loadMoreSignal
                                    // scan passes its first element through unchanged and its
                                    // accumulator always returns an ArticleSource, so previous is
                                    // never a LoadMoreSignal; the check only guards that rule.
                                    if (previous !is ArticleFlow.ArticleSource) {
                                        throw IllegalStateException(
                                            "only accept ${ArticleFlow.ArticleSource::class.simpleName} in this scan operator"
                                        )
                                    }
                                    // Waits on the current list on an io thread; because every
                                    // source built below is cached, this reuses its result instead
                                    // of requesting the page again.
                                    val articles = previous.source.blockingGet()
                                    // The next source requests the page after the current list (by
                                    // last article id or by count, see toForumRequest); cache()
                                    // lets the next blockingGet and switchMapSingle share one
                                    // request.
                                    ArticleFlow.ArticleSource(
                                        getMoreArticle(articles, forumType, loadMore)
                                            .subscribeOn(Schedulers.io())
                                            .observeOn(Schedulers.computation())
                                            .map { newArticles ->
                                                val allArticles = articles + newArticles
                                                // Merges old and new pages and drops repeated
                                                // article ids, keeping the last copy of each.
                                                // Example: old [1, 2, 3] and new [3, 4] give [1, 2,
                                                // 3, 3, 4]; reversed [4, 3, 3, 2, 1]; filtering
                                                // keeps [4, 3, 2, 1]; reversing yields [1, 2, 3, 4],
                                                // where 3 is the copy from the new page.
                                                val set = HashSet<Long>()
                                                allArticles.reversed().filter {
                                                    set.add(it.articleId)
                                                }.reversed()
                                            }
                                            .cache()
                                    )
                                }
                                .cast(ArticleFlow.ArticleSource::class.java)
                                .switchMapSingle { it.source }
                                .map<MediatorData> { articles ->
                                    val modifyData = userModifyRepository.getModifyData()

                                    // Local edits from userModifyRepository are applied over the
                                    // server data, and articles the user deleted are hidden, as
                                    // are those of authors unfollowed in the followed-channel list.
                                    val forumList = articles
                                        .map { it.combinedWithModifiedData(modifyData = modifyData) }
                                        .filterNot { article -> modifyData.articleDeleteState.containsKey(article.articleId) }
                                        .filterNot { forumType is ForumListType.Latest.FollowedChannel && !it.author.isFollowing }
                                        .map { ForumListItem.Article(article = it) }
                                        .run {
                                            // The card is inserted only for a non-empty list and a
                                            // card with related stocks, right after the tenth
                                            // item: 25 articles give items 1 to 10, the card, then
                                            // 11 to 25; 4 articles give all 4 and then the card at
                                            // the end.
                                            if (isNotEmpty() && relatedStock != ForumListItem.RelatedStock.NONE) {
                                                if (relatedStock.relatedStocks.isNotEmpty()) {
                                                    val first10 = take(10)
                                                    val suffix = drop(10)
                                                    first10 + relatedStock + suffix
                                                } else {
                                                    this
                                                }
                                            } else {
                                                this
                                            }
                                        }

                                    // Every page, first or later, rebuilds the whole list with
                                    // modifyData read again, so local edits made between pages
                                    // apply to all items.
                                    MediatorData.Success.Data3(
                                        forumListItems = forumList
                                    )
                                }
                                .onErrorReturn { MediatorData.Error(throwable = it) }
                        },
                        onError = fun(it: MediatorData.Error): Flowable<out MediatorData> {
                            // An Error from the first-page load passes straight through as a
                            // one-item flow. A paging error above ends up the same way:
                            // onErrorReturn emits the Error and completes the inner flow, so later
                            // load-more signals are ignored until a new type or load-new emission
                            // restarts it.
                            return Flowable.just(it)
                        }
                    )
                }
                .observeOn(Schedulers.computation())
                .map { mediator: MediatorData ->
                    mediator.fold(
                        onSuccess = {
                            val (forumListItems) = it as MediatorData.Success.Data3
                            FetchResult.Success(forumListItems)
                        },
                        onError = {
                            val (throwable) = it
                            FetchResult.Error(throwable = throwable)
                        }
                    )
                }
                .observeOn(AndroidSchedulers.mainThread())
        }

        // The only subscription to the pipeline; it has no onError handler because load failures
        // are turned into FetchResult.Error before reaching here.
        fetchDisposable = relatedStockProcessor
            .subscribeBy(
                onNext = { fetchResult ->
                    processFetchResult(fetchResult)
                }
            )
    }

    /**
     * Clears the list first so the old type's items aren't shown while the new type loads; the new
     * value restarts the fetch through switchMap. clearContent also cancels pending action calls.
     */
    fun setForumListType(listType: ForumListType) {
        clearContent()
        forumListType.onNext(listType)
    }

    /**
     * Likes only an article currently in the list that isn't liked yet; id 0 and ids not in the
     * list are ignored.
     */
    fun clickLike(articleId: Long) {
        if (articleId != 0L) {
            val clickArticle = currentState.forumList.firstOrNull {
                (it as? ForumListItem.Article)?.article?.articleId == articleId
            } ?: return

            val article = (clickArticle as ForumListItem.Article).article
            if (!article.isLiked) {
                likeArticle(article)
            }
        }
    }

    /**
     * Removes the article from the list only after the call completes and then shows a toast; a
     * failure shows only an error toast. Id 0 is ignored.
     */
    fun deleteArticle(articleId: Long) {
        if (articleId != 0L) {
            articleOperationUseCase.deleteArticle(articleId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                    onError = {
                        sendEvent(ForumEvent.Toast("刪除文章錯誤"))
                    },
                    onComplete = {
                        val list = currentState.forumList
                            .filterNot {
                                it is ForumListItem.Article &&
                                        it.article?.articleId == articleId
                            }
                        _state.value = currentState.copy(
                            forumList = list
                        )
                        sendEvent(ForumEvent.Toast("刪除文章成功"))
                    }
                ).addTo(disposables)
        }
    }

    /**
     * Errors are swallowed and the list is left unchanged; id 0 is ignored.
     */
    fun reportArticle(articleId: Long, reason: String) {
        if (articleId != 0L) {
            articleOperationUseCase.reportArticle(articleId, reason)
                .subscribeBy(onError = {})
                .addTo(disposables)
        }
    }

    /**
     * On success removes every article by that channel from the current list and shows a toast; on
     * failure only an error toast is shown.
     */
    fun blockUser(channelId: Long) {
        channelOperationUseCase.blockChannel(channelId)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    sendEvent(ForumEvent.Toast("封鎖用戶錯誤"))
                },
                onComplete = {
                    val list = currentState.forumList
                        .filterNot {
                            it is ForumListItem.Article &&
                                    it.article?.author?.channelId == channelId
                        }
                    _state.value = currentState.copy(
                        forumList = list
                    )
                    sendEvent(ForumEvent.Toast("封鎖用戶成功"))
                }
            ).addTo(disposables)
    }

    /**
     * combineLatest pairs this signal with the latest type and restarts the fetch; skipCache is
     * passed on into the first-page request.
     */
    private fun loadNew(skipCache: Boolean) {
        FetchEvent.LoadNew(skipCache)
            .let(loadNewEvent::onNext)
    }

    /**
     * Has an effect only while a first page has loaded and its paging flow is subscribed; see
     * loadMoreEvent.
     */
    fun loadMore() {
        loadMoreEvent.onNext(FetchEvent.LoadMore)
    }

    /**
     * Empties the list, cancels pending action calls and reloads the first page of the current
     * type.
     */
    fun refreshContent(skipCache: Boolean = false) {
        clearContent()
        loadNew(skipCache)
    }

    /**
     * Reapplies follow states from userModifyRepository to the articles already shown, without
     * refetching; articles whose channel has no entry keep their current state.
     */
    fun updateContent() {
        val modifyData = userModifyRepository.getModifyData()
        val list = currentState.forumList
            .map { listItem ->
                when (listItem) {
                    is ForumListItem.Article -> {
                        val channelId = listItem.article.author.channelId
                        if (modifyData.channelFollowState.containsKey(channelId)) {
                            val isFollowed = modifyData.channelFollowState[channelId]!!
                            listItem.withAuthorFollowed(isFollowed = isFollowed)
                        } else listItem
                    }
                    else -> listItem
                }
            }

        _state.value = currentState.copy(
            forumList = list
        )
    }

    /**
     * Both bookmark methods go through setBookmark, which changes the count and flag only after
     * the call succeeds.
     */
    fun bookmark(articleId: Long) {
        setBookmark(articleId, isBookmark = true)
    }

    fun cancelBookmark(articleId: Long) {
        setBookmark(articleId, isBookmark = false)
    }

    /**
     * After the call succeeds, marks the author of every article by that channel as followed; a
     * failure sends FollowFailed and leaves the list as it is. No toast is sent on success.
     */
    fun followChannel(channelId: Long) {
        channelOperationUseCase.followChannel(channelId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    sendEvent(ForumEvent.FollowFailed)
                },
                onComplete = {
                    val list = currentState.forumList
                        .map { forumListItem ->
                            when (forumListItem) {
                                is ForumListItem.Article -> {
                                    if (forumListItem.article.author.channelId == channelId) {
                                        forumListItem.withAuthorFollowed(isFollowed = true)
                                    } else {
                                        forumListItem
                                    }
                                }
                                else -> forumListItem
                            }
                        }

                    _state.value = currentState.copy(
                        forumList = list
                    )
                }
            ).addTo(disposables)
    }

    /**
     * Same as followChannel but marks the authors as not followed; their articles stay in the
     * list.
     */
    fun unfollowChannel(channelId: Long) {
        channelOperationUseCase.unfollowChannel(channelId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    sendEvent(ForumEvent.UnfollowFailed)
                },
                onComplete = {
                    val list = currentState.forumList
                        .map { forumListItem ->
                            when (forumListItem) {
                                is ForumListItem.Article -> {
                                    if (forumListItem.article.author.channelId == channelId) {
                                        forumListItem.withAuthorFollowed(isFollowed = false)
                                    } else {
                                        forumListItem
                                    }
                                }
                                else -> forumListItem
                            }
                        }

                    _state.value = currentState.copy(
                        forumList = list
                    )
                }
            ).addTo(disposables)
    }

    /**
     * Unlike unfollowChannel, removes that channel's articles on success. The filter returns false
     * for every non-article item, so the related-stock card is dropped too, leaving only articles
     * by other channels.
     */
    fun unfollowChannelForChannel(channelId: Long) {
        channelOperationUseCase.unfollowChannel(channelId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    sendEvent(ForumEvent.UnfollowFailed)
                },
                onComplete = {
                    val list = currentState.forumList
                        .filter { listItem ->
                            when (listItem) {
                                is ForumListItem.Article -> {
                                    listItem.article.author.channelId != channelId
                                }
                                else -> false
                            }
                        }

                    _state.value = currentState.copy(
                        forumList = list
                    )
                }
            ).addTo(disposables)
    }

    /**
     * An empty article list makes the request start from offset 0 and base id 0; a type with no
     * request (Empty) yields an empty list instead of an error.
     */
    private fun getNewArticle(
        forumListType: ForumListType,
        loadNew: FetchEvent.LoadNew
    ): Single<List<Article>> {
        val request = toForumRequest(type = forumListType, articles = listOf(), event = loadNew)
        return request?.let(forumListUseCase::invoke) ?: Single.just(listOf())
    }

    /**
     * Requests the page that follows articles; an Empty type gives an empty page, which the merge
     * step leaves as the current list.
     */
    private fun getMoreArticle(
        articles: List<Article>,
        forumListType: ForumListType,
        loadMore: FetchEvent.LoadMore
    ): Single<List<Article>> {
        return toForumRequest(
            type = forumListType,
            articles = articles,
            event = loadMore
        )?.let {
            forumListUseCase.invoke(it)
        } ?: Single.just(listOf())
    }

    /**
     * Latest types page by baseArticleId (the last article held), Bookmark and Popular page by
     * skipCount (how many articles are held). Example: holding 20 articles whose last id is 987, a
     * LoadMore sends baseArticleId 987 for a Latest type and skipCount 20 for a Popular type; a
     * LoadNew sends 0 for both. fetchCount comes from the event.
     */
    private fun toForumRequest(
        type: ForumListType,
        articles: List<Article>,
        event: FetchEvent
    ): ForumRequest? {
        val isLoadNew = event is FetchEvent.LoadNew
        val offset = if (isLoadNew) 0 else articles.size
        // An empty list on load-more gives base id 0, the same as a new load.
        val lastArticleId = if (!isLoadNew) articles.lastOrNull()?.articleId ?: 0L else 0L
        // Only a LoadNew can skip the cache; paging requests always pass false.
        val isSkipCache = if (event is FetchEvent.LoadNew) event.skipCache else false
        return when (type) {
            is ForumListType.Latest.Stock -> ForumRequest.Stock.LatestArticle(
                stockIds = type.stocks.map { it.id },
                baseArticleId = lastArticleId,
                fetchCount = event.fetchCount,
                skipCache = isSkipCache
            )
            is ForumListType.Latest.Channel -> ForumRequest.Channel.LatestArticle(
                channelIds = type.channelIds,
                baseArticleId = lastArticleId,
                fetchCount = event.fetchCount,
                skipCache = isSkipCache
            )
            ForumListType.Latest.FollowedChannel -> ForumRequest.FollowedChannel.LatestArticle(
                baseArticleId = lastArticleId,
                fetchCount = event.fetchCount,
                skipCache = isSkipCache
            )
            ForumListType.Latest.Bookmark -> ForumRequest.Bookmark(
                skipCount = offset,
                fetchCount = event.fetchCount,
                skipCache = isSkipCache
            )
            is ForumListType.Popular.Stock -> ForumRequest.Stock.PopularArticle(
                stockIds = type.stocks.map { it.id },
                skipCount = offset,
                fetchCount = event.fetchCount,
                skipCache = isSkipCache
            )
            is ForumListType.Popular.Channel -> ForumRequest.Channel.PopularArticle(
                channelIds = type.channelIds,
                skipCount = offset,
                fetchCount = event.fetchCount,
                skipCache = isSkipCache
            )
            // No request exists for Empty; both callers turn the null into an empty list.
            ForumListType.Empty -> null
        }
    }

    /**
     * The matching article's bookmark count moves by one and its flag is set only after the call
     * completes. Example: a count of 5 becomes 6 on bookmark and 4 on cancel. The success and
     * error toast texts are chosen from isBookmark.
     */
    private fun setBookmark(articleId: Long, isBookmark: Boolean) {
        val message = if (isBookmark) "已收藏至個人頁" else "取消收藏文章成功"
        val errorMessage = if (isBookmark) "收藏文章錯誤" else "取消收藏文章錯誤"

        val action = if (isBookmark) {
            articleOperationUseCase.bookmarkArticle(articleId)
        } else {
            articleOperationUseCase.cancelBookmarkArticle(articleId)
        }
        action
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    sendEvent(ForumEvent.Toast(message = errorMessage))
                },
                onComplete = {
                    val list = currentState.forumList.map {
                        when (it) {
                            is ForumListItem.Article -> {
                                if (it.article?.articleId == articleId) {
                                    val article = it.article
                                    val oldCount = article.bookmarkCount
                                    val newCount = if (isBookmark) oldCount + 1 else oldCount - 1
                                    ForumListItem.Article(
                                        article = article.copyBookmarkState(
                                            bookmarkCount = newCount,
                                            isBookmarked = isBookmark
                                        )
                                    )
                                } else {
                                    it
                                }
                            }
                            else -> it
                        }
                    }
                    _state.value = currentState.copy(forumList = list)
                    sendEvent(ForumEvent.Toast(message = message))
                }
            ).addTo(disposables)
    }

    /**
     * Updates the list at once: the item equal to article gets likeCount plus one and isLiked
     * true, then the request is sent; its errors are ignored and the list isn't changed again.
     */
    private fun likeArticle(article: Article) {
        if (article.articleId != 0L) {
            val list = currentState.forumList
                .map { listItem ->
                    when (listItem) {
                        is ForumListItem.Article -> {
                            // Matches by equality with the article that clickLike read from
                            // currentState just before.
                            if (listItem.article == article) {
                                val newLikeCount = article.likeCount + 1
                                ForumListItem.Article(
                                    article = listItem.article.copyLikeState(
                                        likeCount = newLikeCount,
                                        isLiked = true
                                    )
                                )
                            } else {
                                listItem
                            }
                        }
                        else -> listItem
                    }
                }

            _state.value = currentState.copy(
                forumList = list
            )

            // Tests the article as passed in, so the state update above doesn't change the outcome
            // of this check.
            if (!article.isLiked) {
                articleOperationUseCase.likeArticle(article.articleId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeBy(onError = {})
            }
        }
    }

    /**
     * Copies the author with the new follow flag; only an Article.Regular can be rebuilt here, so
     * any other Article subtype makes the !! throw.
     */
    private fun ForumListItem.Article.withAuthorFollowed(isFollowed: Boolean): ForumListItem {
        val newAuthor = article.author.copy(isFollowing = isFollowed)
        val newArticle = (article as? Article.Regular)?.copy(author = newAuthor)
        return this.copy(article = newArticle!!)
    }

    /**
     * Cancels the action calls held in disposables and shows an empty list in Pending state; the
     * fetch pipeline is untouched because it is held in fetchDisposable.
     */
    private fun clearContent() {
        disposables.clear()
        _state.value = currentState.copy(
            forumList = listOf(),
            workingState = WorkingState.Pending
        )
    }

    /**
     * Sets the LiveData value, so it must run on the main thread; each action callback that calls
     * it observes on the main thread first.
     */
    private fun sendEvent(event: ForumEvent) {
        _event.value = Event(event)
    }

    /**
     * Keeps the current list and records the error; a null message becomes an empty string.
     */
    private fun showError(throwable: Throwable) {
        _state.value = currentState.copy(
            workingState = WorkingState.Error(
                message = throwable.message.orEmpty(),
                throwable = throwable
            )
        )
    }

    /**
     * Each fetch result replaces the whole list and marks the load Finished.
     */
    private fun showFinish(items: List<ForumListItem>) {
        _state.value = currentState.copy(
            workingState = WorkingState.Finished,
            forumList = items
        )
    }

    private fun processFetchResult(result: FetchResult) {
        when (result) {
            is FetchResult.Success -> showFinish(items = result.response)
            is FetchResult.Error -> showError(throwable = result.throwable)
        }
    }

    /**
     * Returns the id only when getStocks gives exactly one stock for the current type; it reads
     * the processor's retained value, which is null before any type is set.
     */
    private fun getStockId(): String? {
        val stock = forumListType.value?.let(::getStocks)?.singleOrNull()
        return stock?.id
    }

    /**
     * Disposes both the action subscriptions and the fetch pipeline.
     */
    override fun onCleared() {
        disposables.dispose()
        fetchDisposable.dispose()
        super.onCleared()
    }

    /**
     * Elements of the paging scan: an ArticleSource holds the accumulated list as a Single, a
     * LoadMoreSignal asks for the next page.
     */
    private sealed class ArticleFlow {

        data class ArticleSource(val source: Single<List<Article>>) : ArticleFlow()

        data class LoadMoreSignal(val loadMore: FetchEvent.LoadMore) : ArticleFlow()
    }

    /**
     * Results passed between pipeline stages: Data1 after the related-stock lookup, Data2 after
     * the first page, Data3 with the final list items; Error carries a failure past the later
     * stages.
     */
    private sealed class MediatorData {
        sealed class Success : MediatorData() {
            data class Data1(
                val forumType: ForumListType,
                val relatedStock: ForumListItem.RelatedStock
            ) : Success()

            data class Data2(
                val forumType: ForumListType,
                val relatedStock: ForumListItem.RelatedStock,
                val articles: List<Article>
            ) : Success()

            data class Data3(
                val forumListItems: List<ForumListItem>,
            ) : Success()
        }

        data class Error(val throwable: Throwable) : MediatorData()

        /**
         * Lets each stage branch on success or error; stages that expect one Success subtype cast
         * to it.
         */
        fun <R> fold(
            onSuccess: (Success) -> R,
            onError: (Error) -> R
        ): R =
            when (this) {
                is Success -> onSuccess(this)
                is Error -> onError(this)
            }
    }
}
