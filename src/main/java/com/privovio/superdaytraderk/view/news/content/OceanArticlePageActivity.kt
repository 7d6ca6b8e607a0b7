/*
 * Shows one news article in a web view and, for articles opened from the breaking-news or
 * daily-headline lists, up to three related-stock buttons beneath it. Callers build the launch
 * intent with one of the two companion factories, and the lazy fields read those extras back,
 * falling back to defaults for any extra a factory did not put. onCreate sets the title, loads the
 * URL and, depending on the source value, starts a news-list fetch. That fetch is narrowed to the
 * article whose id matches and is handed to setTags, which resolves stock names and fills the
 * buttons. Every Rx subscription goes into one CompositeDisposable that onDestroy disposes before
 * it tears down the web view.
 */
package com.privovio.superdaytraderk.view.news.content

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ImageSpan
import android.util.Log
import android.view.View
import android.webkit.WebViewClient
import com.privovio.backend2.base.model.exception.UnauthorizedException
import com.privovio.superdaytraderk.R
import com.privovio.superdaytraderk.databinding.ActivityOceanArticlePageBinding
import com.privovio.superdaytraderk.ext.showNoAuthAlert
import com.privovio.superdaytraderk.internal.Stock
import com.privovio.superdaytraderk.repositoryusecase.forum.article.repository.ArticleNeedInfo
import com.privovio.superdaytraderk.repositoryusecase.news.NewsListParam
import com.privovio.superdaytraderk.repositoryusecase.news.NewsListUseCase
import com.privovio.superdaytraderk.repositoryusecase.stocknamemap.StockNameData
import com.privovio.superdaytraderk.repositoryusecase.stocknamemap.StockNameMappingUseCase
import com.privovio.superdaytraderk.variable.ErrorHandleSet
import com.privovio.superdaytraderk.view.BaseActivity
import com.privovio.superdaytraderk.view.forum.redirectStockTag
import com.privovio.superdaytraderk.view.main.news.note.common.CommonMethod
import com.privovio.superdaytraderk.view.news.list.NewsDisplayFrom
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.context.GlobalContext

/**
 * 文章內容頁
 */
@OptIn(KoinInternalApi::class)
class OceanArticlePageActivity : BaseActivity() {
	/**
	 * The keys are private, so intents carrying these extras can only come from the two factories
	 * below.
	 */
	companion object {
		private const val ARG_TITLE = "argTitle"
		private const val ARG_URL = "argUrl"
		private const val ARG_ARTICLE_ID = "argArticleId"
		private const val ARG_STOCK = "argStock"
		private const val ARG_FROM = "argFrom"
		private const val ARG_ARTICLE_LIST_COUNT = "argArticleListCount"
		private const val ARG_ISVIP = "argIsVip"
		/**
		 * 建立intent
		 * @param context context
		 * @param url 文章網址
		 * @param stock 股票
		 */
		fun createIntent(
            context: Context,
            title: String,
            url: String,
            articleId: Long,
            fetchCount: Int,
            stock: Stock,
            from: NewsDisplayFrom
        ): Intent {
			// No ARG_ISVIP is put here, so isVip reads false and the title is shown without the
			// VIP icon.
			return Intent(context, OceanArticlePageActivity::class.java).apply {
				putExtra(ARG_TITLE, title)
				putExtra(ARG_URL, url)
				putExtra(ARG_ARTICLE_ID, articleId)
				putExtra(ARG_ARTICLE_LIST_COUNT, fetchCount)
				putExtra(ARG_STOCK, stock as Parcelable)
				putExtra(ARG_FROM, from)
			}
		}

		fun createNoteNewsIntent(
            context: Context,
            title: String,
            url: String,
            articleId: Long,
            from: NewsDisplayFrom = NewsDisplayFrom.NewsList,
            isVip: Boolean
        ): Intent {
			// No list count or stock is put here, so fetchSize falls back to 50 for pages opened
			// this way.
			return Intent(context, OceanArticlePageActivity::class.java).apply {
				putExtra(ARG_TITLE, title)
				putExtra(ARG_URL, url)
				putExtra(ARG_ARTICLE_ID, articleId)
				putExtra(ARG_FROM, from)
				putExtra(ARG_ISVIP, isVip)
			}

		}

		private const val TAG = "OceanArticlePageActivity"
	}

    private val articleTitle by lazy {
        intent.getStringExtra(ARG_TITLE) ?: "新聞"
    }

    private val url by lazy {
        intent.getStringExtra(ARG_URL).orEmpty()
    }

    private val stock by lazy {
        intent.getParcelableExtra<Parcelable>(ARG_STOCK) as? Stock ?: Stock("", "")
    }

    private val articleId by lazy {
        intent.getLongExtra(ARG_ARTICLE_ID, 0)
    }

    /**
     * The number of articles each fetch requests; the shown article gets tags only if it is among
     * these, e.g. the first 50 when the default applies.
     */
    private val fetchSize by lazy {
        intent.getIntExtra(ARG_ARTICLE_LIST_COUNT, 50)
    }

    /**
     * A missing extra or one of another type yields NotDefine, which falls to the else branch in
     * onCreate and hides the tag row.
     */
    private val articleFrom by lazy {
        intent.getSerializableExtra(ARG_FROM) as? NewsDisplayFrom ?: NewsDisplayFrom.NotDefine
    }

    private val isVip by lazy {
        intent.getBooleanExtra(ARG_ISVIP, false)
    }

	/**
	 * Holds the fetch and name-mapping subscriptions so onDestroy can cancel any that are still
	 * pending in one call.
	 */
	private val disposables = CompositeDisposable()

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		binding = ActivityOceanArticlePageBinding.inflate(layoutInflater)
		setContentView(binding.root)
		with(binding) {
			imageButtonNotePageBack.setOnClickListener { finish() }
			textViewOceanArticlePageTitle.text = if (isVip) {
				// Five leading spaces, with the icon span covering indices 0 to 3, so it replaces
				// the first three characters. For title "ABC" the text is "     ABC", and
				// characters 3 and 4 remain as a gap before the title.
				val textColor = SpannableString("     " + articleTitle).apply {
					setSpan(
						ImageSpan(
							this@OceanArticlePageActivity,
							R.drawable.icon_vip,
							ImageSpan.ALIGN_CENTER
						),
						0,
						3,
						Spannable.SPAN_EXCLUSIVE_INCLUSIVE
					)
				}
				textColor
			} else articleTitle
            oceanArticlePageView.run {
                // JavaScript is on and media may start without a tap, so article scripts and
                // embedded players run as soon as the page loads.
                settings.javaScriptEnabled = true
                settings.mediaPlaybackRequiresUserGesture = false
                // Setting any WebViewClient keeps link navigation inside this view instead of
                // handing it to an external browser.
                webViewClient = WebViewClient()
                loadUrl(this@OceanArticlePageActivity.url)
            }
			shareNewsButton.setOnClickListener { shareNews(articleTitle, url) }
			// Each click casts the button's tag to StockNameData. setTags makes a button visible
			// only in the same step that stores such a tag on it.
			listOf(buttonFirstTag, buttonSecondTag, buttonThirdTag).forEach { button ->
				button.setOnClickListener {
					redirectStockTag(
							context = this@OceanArticlePageActivity,
							stockId = (button.tag as StockNameData).id
					)
				}
			}
			// Only these two sources fetch stock tags; every other source hides the tag row
			// straight away.
			when (articleFrom) {
				NewsDisplayFrom.BreakingNews -> {
					getBreakingNews()
				}
				NewsDisplayFrom.DailyHeadline -> {
					getDailyHeadline()
				}
				NewsDisplayFrom.NewsList -> {
					linearLayoutTags.visibility = View.GONE
				}
				NewsDisplayFrom.StockForum -> {
					linearLayoutTags.visibility = View.GONE
				}
				else -> {
					linearLayoutTags.visibility = View.GONE
				}
			}
		}

	}

	override fun onResume() {
		super.onResume()
		// The lifecycle is forwarded so the web view pauses and resumes its own work, such as
		// media and timers, together with the activity.
		binding.oceanArticlePageView.onResume()
	}

	override fun onPause() {
		super.onPause()
		binding.oceanArticlePageView.onPause()
	}

	override fun onDestroy() {
		// Disposing first stops pending callbacks from touching the bindings after the web view
		// below is destroyed.
		disposables.dispose()
		binding.oceanArticlePageView.run {
			clearHistory()
			clearCache(true)
			destroy()
		}
		super.onDestroy()
	}

    private fun shareNews(title: String, url: String) {
		// If the messaging app with this package is installed, its message URI is opened with the
		// title and URL joined by an encoded newline. Otherwise a system share chooser receives
		// the plain text.
		if (CommonMethod.CheckAppIsExist(this, "jp.naver.line.android")) {
            val intent = Intent().apply {
				data = Uri.parse("line://msg/text/?$title%0A$url")
			}
            startActivity(intent)
		} else {
            val intent = Intent(Intent.ACTION_SEND).apply {
				type = "text/plain"
				putExtra(Intent.EXTRA_SUBJECT, "")
				putExtra(Intent.EXTRA_TEXT, "$title\n$url")
			}
            startActivity(Intent.createChooser(intent, "分享新聞"))
		}
	}

	/**
	 * 即時盤新聞取得
	 */
	private fun getBreakingNews() {
		// The use case is resolved from the global Koin context here, while the daily-headline
		// fetch and setTags use the activity's Koin scope.
		val newsListUseCase = GlobalContext.get().get<NewsListUseCase>()
        // Requests a fixed set of channels, starting from base id 0, with cached results allowed.
        // The fetch asks for stock tags among other fields.
        val param = NewsListParam.ChannelNews(
            channelIds = listOf(4097813L, 2213691L, 381006L),
            baseArticleId = 0L,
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
		// Keeps only the stock tags of the article whose newsId equals articleId. If 50 articles
		// arrive and the match has two tags, two Stock values result. With no match or null tags,
		// an empty list still reaches setTags.
		newsListUseCase.getNewsList(param).map { list ->
            val article = list.firstOrNull { articleItem -> articleItem.newsId == articleId }
            val stocks = article?.mentionedStockTags?.map { stockTag ->
                Stock(
                    id = stockTag.commKey,
                    name = stockTag.commName
                )
            }.orEmpty()
            stocks
        }.subscribeOn(
            Schedulers.io()
        ).observeOn(
            AndroidSchedulers.mainThread()
        ).subscribeBy(
            onError = {
                when(it){
                    is UnauthorizedException -> showNoAuthAlert()
                    else -> {
                        // An unauthorized error shows the login alert; any other error shows a
                        // toast with a fixed error code and is logged.
                        ErrorHandleSet.showErrorToast(this, 1010270)
                        Log.e(TAG,"getBreakingNews: ",it)
                    }
                }
            },
            onSuccess = {
                setTags(it)
            }
        ).addTo(disposables)
    }

	/**
	 * 每日大事記新聞取得
	 */
    private fun getDailyHeadline() {
		val newsListUseCase = getKoinScope().get<NewsListUseCase>()
        // Same narrowing as the breaking-news fetch, but for the daily-headline list. Placing
        // subscribeOn before map still runs the whole upstream on the io scheduler.
        newsListUseCase.getNewsList(
            newsListParam = NewsListParam.DailyHeadline(
                baseArticleId = 0L,
                fetchSize = fetchSize
            )
        ).subscribeOn(
            Schedulers.io()
        ).map { list ->
            val article = list.firstOrNull { articleItem -> articleItem.newsId == articleId }
            val stocks = article?.mentionedStockTags?.map { stockTag ->
                Stock(
                    id = stockTag.commKey,
                    name = stockTag.commName
                )
            }.orEmpty()
            stocks
        }.observeOn(
            AndroidSchedulers.mainThread()
        ).subscribeBy(
            onError = {
                when(it){
                    is UnauthorizedException -> showNoAuthAlert()
                    else -> {
                        ErrorHandleSet.showErrorToast(this, 1010270)
                        Log.e(TAG,"getDailyHeadline: ",it)
                    }
                }
            },
            onSuccess = {
                setTags(it)
            }
        ).addTo(disposables)
	}

	/**
	 * 設置新聞關聯個股
	 * stockTags 相關個股
	 */
	private fun setTags(stockTags: List<Stock>){
		// Stock ids are passed in tag order; button i later shows the i-th returned name.
		val stockNameMappingUseCase = getKoinScope().get<StockNameMappingUseCase>()
		val notNullNamesObservable = stockNameMappingUseCase.mapNameNotNull(
			stockIds = stockTags.map { stockTag -> stockTag.id }
		)
		notNullNamesObservable.subscribeOn(Schedulers.io())
			.observeOn(AndroidSchedulers.mainThread()).subscribeBy(
				onError = {
                    when(it){
                        is UnauthorizedException -> showNoAuthAlert()
                        else -> {
                            ErrorHandleSet.showErrorToast(this, 1010270)
                            Log.e(TAG,"getDailyHeadline: ",it)
                        }
                    }
                },
				onSuccess = { nameDatas->
					listOf(binding.buttonFirstTag, binding.buttonSecondTag, binding.buttonThirdTag).forEachIndexed { index, button ->
						val tag = nameDatas.getOrNull(index)
						button.visibility = if (tag != null) View.VISIBLE else View.INVISIBLE
						tag?.let {
							button.tag = it
							button.text = tag.name
						}
					}
					binding.linearLayoutTags.visibility = if(nameDatas.isEmpty()) View.GONE else View.VISIBLE
				},
			).addTo(disposables)
	}

	/**
	 * Assigned at the start of onCreate. Reading it earlier throws, and onDestroy and setTags both
	 * rely on it being set.
	 */
	private lateinit var binding: ActivityOceanArticlePageBinding
}
