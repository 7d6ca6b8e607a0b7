/*
 * Loads pages of news articles for one of three sources and publishes them as list rows through
 * the LiveData state: daily headlines, breaking news from fixed channels, or one stock.
 * setStockInfo picks the source, resets the stored list and the paging cursor, and starts a
 * 50-item load; loadMore then fetches 20 more after the cursor. Each result becomes
 * OceanArticleInfo and goes through updateOceanArticle, which moves the cursor, drops Yahoo items
 * and appends. It then goes through updateData, which maps the whole accumulated list to rows and
 * posts Success. Any failed request posts Failure with a code chosen by exception type.
 */
package com.privovio.superdaytraderk.view.news.list

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.privovio.backend2.base.model.exception.ServerException
import com.privovio.superdaytraderk.backendlib.trendk.variable.OceanArticleInfo
import com.privovio.superdaytraderk.repositoryusecase.forum.article.repository.ArticleNeedInfo
import com.privovio.superdaytraderk.repositoryusecase.news.NewsListParam
import com.privovio.superdaytraderk.repositoryusecase.news.NewsListUseCase
import com.privovio.superdaytraderk.repositoryusecase.news.toOceanArticleInfo
import com.privovio.superdaytraderk.repositoryusecase.oceanarticle.OceanArticleUseCase
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import java.io.IOException
import javax.security.cert.CertificateException
import org.json.JSONException

class NewsListViewModel(
    private val oceanArticleUseCase: OceanArticleUseCase,
    private val newsListUseCase: NewsListUseCase
) : ViewModel() {
    private val disposables: CompositeDisposable = CompositeDisposable()
    /**
     * Raw articles accumulated across pages after the Yahoo filter; only setStockInfo clears them.
     */
    private val mutableNewsList = ArrayList<OceanArticleInfo>()
    private val allDataList = ArrayList<NewsListViewData>()

    private val _state = MutableLiveData<NewListState>()
    val state: LiveData<NewListState>
        get() = _state

    /**
     * Returns the backing list itself, so callers see later appends; the List type only hides the
     * mutators.
     */
    val newsList: List<OceanArticleInfo>
        get() = mutableNewsList

    private var from: NewsDisplayFrom = NewsDisplayFrom.NotDefine
    private var stockKey = ""
    private var stockName = ""
    private var lastFetchedArticleId = 0L
    /**
     * Tracks only the newest page load, so setStockInfo can cancel it and loadMore can tell
     * whether it is still running.
     */
    private var loadingDisposable: Disposable? = null

    fun setStockInfo(from: NewsDisplayFrom, stockKey: String, stockName: String) {
        // Only source and key are compared, so a repeat call that changes only stockName is
        // ignored and the old name is kept.
        if (this.stockKey == stockKey && this.from == from) return
        // Cancel the previous load first so a late result cannot be appended to the new source's
        // list.
        loadingDisposable?.dispose()
        mutableNewsList.clear()
        lastFetchedArticleId = 0L
        this.from = from
        this.stockKey = stockKey
        this.stockName = stockName

        // Any source other than these two, NotDefine included, loads only with a non-empty key;
        // with an empty key the list is cleared but no request is sent and no state is posted.
        val isLoadNews = when (from) {
            NewsDisplayFrom.DailyHeadline -> true
            NewsDisplayFrom.BreakingNews -> true
            else -> stockKey.isNotEmpty()
        }

        if (isLoadNews) {
            loadArticle(FIRST_LOAD_DATA_COUNT)
        }
    }

    /**
     * Each branch ends in updateOceanArticle on success or Failure on error; the three error
     * mappings match, first match wins, CertificateException gets NO_AUTH_ERROR_CODE and any
     * unlisted exception gets 0.
     */
    private fun loadArticle(fetchSize: Int) {

        // The paging cursor is the id of the last fetched article, or 0 when nothing was fetched.
        // Yahoo items are filtered out before storing, but the cursor still follows the last one
        // fetched.
        val baseArticleId = lastFetchedArticleId

        when (from) {
            NewsDisplayFrom.DailyHeadline -> {
                getDailyHeadline(baseArticleId, fetchSize)
            }
            NewsDisplayFrom.BreakingNews -> {
                getBreakingNews(baseArticleId, fetchSize)
            }
            else -> {
                getStockNews(stockKey, stockName, baseArticleId, fetchSize)
            }
        }

    }

    /**
     * Headline items arrive in the use case's own type and are converted with toOceanArticleInfo
     * on the io scheduler before switching to the main thread.
     */
    private fun getDailyHeadline(baseArticleId: Long, fetchSize: Int) {
        newsListUseCase.getNewsList(
            NewsListParam.DailyHeadline(baseArticleId = baseArticleId, fetchSize = fetchSize)
        )
            .subscribeOn(Schedulers.io())
            .map {
                it.map {
                    it.toOceanArticleInfo()
                }
            }.observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    val errorCode = when (it) {
                        is IOException -> 1010270
                        is JSONException -> 1010269
                        is ServerException -> 1010268
                        is CertificateException -> NO_AUTH_ERROR_CODE
                        else -> 0
                    }
                    _state.value = NewListState.Failure(errorCode)
                },
                onSuccess = {
                    updateOceanArticle(it)
                }
            ).addTo(disposables).also { loadingDisposable = it }
    }

    /**
     * Asks for a fixed list of channel ids with the cache allowed and the listed article fields,
     * then builds each OceanArticleInfo by hand.
     */
    private fun getBreakingNews(baseArticleId: Long, fetchSize: Int) {
        newsListUseCase.getNewsList(
            NewsListParam.ChannelNews(
                channelIds = listOf(4097813L, 2213691L, 381006L),
                baseArticleId = baseArticleId,
                fetchCount = fetchSize,
                skipCache = false,
                articleNeedInfo = ArticleNeedInfo(
                    ArticleNeedInfo.NeedInfo.Title,
                    ArticleNeedInfo.NeedInfo.SourceUrl,
                    ArticleNeedInfo.NeedInfo.AskInfo,
                    ArticleNeedInfo.NeedInfo.ClickCount,
                    ArticleNeedInfo.NeedInfo.AuthorInfo,
                    ArticleNeedInfo.NeedInfo.StockTags,
                    ArticleNeedInfo.NeedInfo.RetweetCount,
                    ArticleNeedInfo.NeedInfo.LikeCount,
                    ArticleNeedInfo.NeedInfo.IsLiked
                )
            )
        ).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    val errorCode = when (it) {
                        is IOException -> 1010270
                        is JSONException -> 1010269
                        is ServerException -> 1010268
                        is CertificateException -> NO_AUTH_ERROR_CODE
                        else -> 0
                    }
                    _state.value = NewListState.Failure(errorCode)
                },
                onSuccess = {
                    val oceanArticleInfoList = mutableListOf<OceanArticleInfo>()
                    for (item in it) {
                        // Destructuring binds by component position, not by name, so these ten
                        // names stay right only while the item type keeps this component order.
                        val (articleId, newsTime, title, sourceUrl, sourceName, mentionTags, clickCount, likeCount, retweetCount, isLiked) = item
                        //標籤名稱
                        val tags = mutableListOf<String>()
                        for (tag in mentionTags) {
                            val (tagName) = tag
                            tags.add(tagName)
                        }

                        // Arguments are positional and must follow OceanArticleInfo's constructor
                        // order, where newsTime comes before clickCount and sourceName.
                        val oceanArticleInfo = OceanArticleInfo(
                            articleId,
                            title,
                            sourceUrl,
                            newsTime,
                            clickCount,
                            sourceName,
                            tags,
                            likeCount,
                            retweetCount,
                            isLiked
                        )
                        oceanArticleInfoList.add(oceanArticleInfo)
                    }
                    updateOceanArticle(oceanArticleInfoList)
                }
            ).addTo(disposables).also { loadingDisposable = it }
    }

    /**
     * Results already arrive as OceanArticleInfo; with no subscribeOn here, the work runs on
     * whatever scheduler the use case's source uses.
     */
    private fun getStockNews(stockId: String, stockName: String, baseArticleId: Long, fetchSize: Int) {
        oceanArticleUseCase.getStockNews(stockId, stockName, baseArticleId, fetchSize)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    val errorCode = when (it) {
                        is IOException -> 1010270
                        is JSONException -> 1010269
                        is ServerException -> 1010268
                        is CertificateException -> NO_AUTH_ERROR_CODE
                        else -> 0
                    }
                    _state.value = NewListState.Failure(errorCode)
                },
                onSuccess = {
                    updateOceanArticle(it)
                }
            ).addTo(disposables).also { loadingDisposable = it }
    }

    private fun updateOceanArticle(newsInfo: List<OceanArticleInfo>) {
        // An empty page leaves the cursor unchanged, so the next loadMore sends the same request
        // again.
        newsInfo.lastOrNull()?.let { lastFetchedArticleId = it.articleId }
        var temp = newsInfo

        //排除掉雅虎的新聞
        temp = temp.filter { !it.sourceName.contains(YAHOO_NEW_SOURCE_NAME) }

        mutableNewsList.addAll(temp)

        updateData()
    }

    private fun updateData() {
        // Rows are rebuilt from the whole accumulated list, so each Success carries every row so
        // far; items whose sourceName contains the text in this condition stay in mutableNewsList
        // but get no row.
        val newlist: List<NewsListViewData> = mutableNewsList.mapNotNull {
            when {
                !it.sourceName.contains("聯合") -> {
                    NewsListViewData.NewsArticleViewViewData(
                        articleId = it.articleId,
                        title = it.title,
                        url = it.url,
                        viewCount = it.viewCount,
                        createTime = it.newsTime,
                        sourceName = it.sourceName,
                        likeCount = it.likeCount,
                        hasLike = it.hasLiked,
                        retweetCount = it.retweetCount
                    )
                }
                else -> {
                    null
                }
            }
        }.toMutableList()

        allDataList.clear()
        allDataList.addAll(newlist)

        _state.value = NewListState.Success(newlist)
    }

    fun loadMore() {
        // A null disposable, or one whose request has already delivered success or error and so
        // reports disposed, lets a new page start; only an in-flight load blocks this.
        if (loadingDisposable?.isDisposed == false) return
        loadArticle(REFRESH_DATA_COUNT)
    }

    /**
     * The call's result is not used; a failure only posts a Failure with its own code set,
     * separate from the load codes.
     */
    fun addNewsViewCount(articleId: Long) {
        oceanArticleUseCase.addNewsViewCount(articleId)
            .observeOn(AndroidSchedulers.mainThread())
            .onErrorComplete {
                val errorCode = when (it) {
                    is IOException -> 1010367
                    is JSONException -> 1010365
                    else -> 1010366
                }
                _state.value = NewListState.Failure(errorCode)
                // Returning true turns every error into completion, so subscribe() without an
                // error handler never receives one.
                true
            }
            .subscribe()
            .addTo(disposables)
    }

    override fun onCleared() {
        super.onCleared()
        // Disposes every load and view-count call added via addTo, so no result reaches _state
        // after the ViewModel is cleared.
        disposables.dispose()
    }

    companion object {
        //第一次加載資料數
        private const val FIRST_LOAD_DATA_COUNT = 50

        //更新資料數
        private const val REFRESH_DATA_COUNT = 20

        //YAHOO 新聞來源
        private const val YAHOO_NEW_SOURCE_NAME = "Yahoo"

        /**
         * Public so observers of Failure can compare against it; every load path uses it for
         * CertificateException.
         */
        const val NO_AUTH_ERROR_CODE = -1
    }

}
