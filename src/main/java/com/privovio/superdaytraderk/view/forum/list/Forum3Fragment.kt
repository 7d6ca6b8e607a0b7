/*
 * Hosts a refreshable, endlessly scrolling forum article list driven by Forum3ViewModel. The
 * setters and newInstance store list type, empty-list layout, tag display and origin in the
 * arguments bundle; each setter also pushes its value to the view model, binding or adapter when
 * that already exists, and onViewCreated reads the stored values back. View-model state flows into
 * onViewStateChanged, which submits the list to the adapter and switches the refresh indicator,
 * error layout and empty layout. One-shot view-model events go to onViewEvent, and item clicks
 * from the adapter go to onItemEvent, which turns them into view-model calls or activity launches.
 * Share-link requests run off the main thread and are held in disposables, which are cleared in
 * onPause and disposed in onDestroy.
 */
package com.privovio.superdaytraderk.view.forum.list

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.Toast
import androidx.annotation.LayoutRes
import androidx.appcompat.widget.PopupMenu
import androidx.fragment.app.Fragment
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.privovio.imagebrowser.ImageBrowserActivity
import com.privovio.superdaytraderk.R
import com.privovio.superdaytraderk.databinding.FragmentForum3Binding
import com.privovio.superdaytraderk.ext.addDividerItemDecoration
import com.privovio.superdaytraderk.internal.Stock
import com.privovio.superdaytraderk.repositoryusecase.WorkingState
import com.privovio.superdaytraderk.repositoryusecase.forum.article.usecase.Article
import com.privovio.superdaytraderk.repositoryusecase.superdaytradek.LikeButtonClickAnimation
import com.privovio.superdaytraderk.stuff.components.EndlessRecyclerViewScrollListener
import com.privovio.superdaytraderk.stuff.event.EventObserver
import com.privovio.superdaytraderk.ext.oneShotVibrate
import com.privovio.superdaytraderk.view.forum.getShareArticleIntent
import com.privovio.superdaytraderk.view.forum.redirectStockTag
import com.privovio.superdaytraderk.view.forum.showBlockDialog
import com.privovio.superdaytraderk.view.forum.showDeleteDialog
import com.privovio.superdaytraderk.view.forum.showReportDialog
import com.privovio.superdaytraderk.view.forum.article.ArticleActivity
import com.privovio.superdaytraderk.view.forum.list.viewholder.ForumListEvent
import com.privovio.superdaytraderk.view.forum.list.viewstate.ForumEvent
import com.privovio.superdaytraderk.view.forum.list.viewstate.ForumViewState
import com.privovio.superdaytraderk.view.news.content.OceanArticlePageActivity
import com.privovio.superdaytraderk.view.news.list.NewsDisplayFrom
import com.privovio.superdaytraderk.view.webview.WebViewActivity
import com.google.android.material.snackbar.Snackbar
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import org.koin.androidx.viewmodel.ext.android.viewModel

class Forum3Fragment : Fragment(R.layout.fragment_forum3) {

    /**
     * The arguments bundle is created at construction so the setters and newInstance can write
     * into it before the fragment is attached; every arguments?. access in this class relies on it
     * being non-null.
     */
    init {
        arguments = Bundle()
        System.out.println("DEBUG-Forum3-isAdded-initial: $isAdded")
    }

    /**
     * Holds the share-link subscriptions. It is cleared in onPause so pending requests stop when
     * the screen leaves the foreground, and disposed in onDestroy, after which it accepts no more
     * subscriptions.
     */
    private val disposables = CompositeDisposable()
    /**
     * The binding exists only between onViewCreated and onDestroyView. The binding getter throws
     * outside that window, so code that can run later checks _binding instead.
     */
    private var _binding: FragmentForum3Binding? = null
    private val binding get() = _binding!!

    private lateinit var forumListAdapter: ForumListAdapter

    /**
     * Each of these getters reads the bundle on every access, so values written by the setters are
     * always seen. getInt and getBoolean return 0 and false for missing keys, so
     * emptyListLayoutResource is 0 rather than null when no layout was set.
     */
    private val forumListType: ForumListType?
        get() = arguments?.getParcelable(ARG_FORUM_LIST_TYPE)
    private val emptyListLayoutResource: Int?
        get() = arguments?.getInt(ARG_EMPTY_LIST_LAYOUT_ID)
    private val showTags: Boolean?
        get() = arguments?.getBoolean(ARG_SHOW_TAG)

    /**
     * Stores the type so onViewCreated can reapply it. The view model is only called once the
     * fragment is added; before that, the stored value is applied later.
     */
    fun setForumListType(listType: ForumListType) {
        arguments?.putParcelable(ARG_FORUM_LIST_TYPE, listType)
        if (isAdded) {
            viewModel.setForumListType(listType)
        }
    }

    /**
     * Inflates immediately only while a view binding exists; otherwise onViewCreated inflates it
     * from the stored id.
     */
    fun setEmptyListLayoutResource(@LayoutRes layoutResourceId: Int) {
        arguments?.putInt(ARG_EMPTY_LIST_LAYOUT_ID, layoutResourceId)
        if (_binding != null) {
            setEmptyListLayout(layoutResourceId)
        }
    }

    /**
     * The adapter is created in onViewCreated. Until then, the flag waits in arguments and is
     * passed to the adapter's constructor.
     */
    fun setShowTags(showTags: Boolean) {
        arguments?.putBoolean(ARG_SHOW_TAG, showTags)
        if (::forumListAdapter.isInitialized) {
            forumListAdapter.isTagged = showTags
        }
    }

    internal val viewModel: Forum3ViewModel by viewModel()

    /**
     * Set after a successful post or question result. It is consumed by the commit callback in
     * onViewStateChanged, which scrolls once and then resets it.
     */
    private var scrollToTop = false

    private var processingSnackbar: Snackbar? = null

    /**
     * Read once, on first use. It falls back to "notDefine" when no origin was given, and is
     * passed to NewsDisplayFrom.fromString for retweet sources.
     */
    private val from: String by lazy { arguments?.getString(ARG_FROM) ?: "notDefine" }
    /**
     * The order matters here: the binding first, then the adapter, because the lateinit
     * forumListAdapter is used by onViewStateChanged as soon as the state observer fires.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding = FragmentForum3Binding.bind(view)
        binding.forumSwipeRefreshLayout.setOnRefreshListener { viewModel.refreshContent() }

        binding.forumContentRecyclerView.let { recyclerView ->
            forumListAdapter = ForumListAdapter(
                isTagged = showTags ?: false,
                forumListEventListener = object : ForumListEventListener {
                    override fun onEvent(event: ForumListEvent, item: ForumListItem) {
                        onItemEvent(event, item)
                    }
                }
            )
            recyclerView.adapter = forumListAdapter
            recyclerView.addDividerItemDecoration(R.drawable.forum_divider)
            // Assumes the layout manager declared for this RecyclerView is a LinearLayoutManager;
            // any other type throws ClassCastException here.
            val layoutManager = recyclerView.layoutManager as LinearLayoutManager

            recyclerView.addOnScrollListener(object : EndlessRecyclerViewScrollListener(layoutManager) {
                // The page and item count from the scroll listener are ignored; only the view
                // model's loadMore is triggered.
                override fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView) {
                    viewModel.loadMore()
                }
            })
        }

        // Setup error
        binding.loadingFailedLayout.refreshButtonTextView.setOnClickListener { viewModel.refreshContent() }

        // Set empty list layout
        emptyListLayoutResource?.let { setEmptyListLayout(it) }

        // Set List type
        forumListType?.also { viewModel.setForumListType(it) }

        viewModel.state.observe(viewLifecycleOwner) { viewState ->
            onViewStateChanged(viewState)
        }

        viewModel.state
            .map { it.forumListType }
            .distinctUntilChanged()
            .observe(viewLifecycleOwner) { }

        viewModel.event.observe(viewLifecycleOwner, EventObserver { onViewEvent(it) })
    }

    /**
     * Created on the first like click and needs an attached activity at that moment.
     */
    private val likeAnimator: LikeButtonClickAnimation by lazy { LikeButtonClickAnimation(requireActivity()) }

    override fun onPause() {
        disposables.clear()
        super.onPause()
    }

    /**
     * Asks the view model to update its content each time the fragment resumes.
     */
    override fun onResume() {
        super.onResume()
        viewModel.updateContent()
    }

    override fun onDestroy() {
        disposables.dispose()
        super.onDestroy()
    }

    /**
     * Only a RESULT_OK from the post or question request scrolls and refreshes. scrollToTop is set
     * before the refresh so that the next changed list submission scrolls to position 0.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            REQUEST_CODE_POST_ARTICLE, REQUEST_CODE_ASK_QUESTION -> {
                if (resultCode != Activity.RESULT_OK) return // post article failed
                scrollToTop = true
                viewModel.refreshContent(true)
            }
            else -> {
                // Not defined request code
            }
        }
    }

    /**
     * article is null for rows that are not ForumListItem.Article, so most branches do nothing for
     * them. Events are dropped while detached. stockIntent is the list type's only stock, or a
     * placeholder Stock when there are zero or several.
     */
    private fun onItemEvent(event: ForumListEvent, item: ForumListItem) {
        val article = (item as? ForumListItem.Article)?.article
        val context = this.context ?: return
        val stockIntent = forumListType?.let {
            getStocks(it).singleOrNull()
        }  ?: Stock("", "")

        when (event) {
            is ForumListEvent.ViewFullContent -> {
                if (article != null) {
                    val intent = ArticleActivity.createIntent(context, article.articleId)
                    startActivity(intent)
                }
            }
            // No action is taken for this event.
            ForumListEvent.ViewPersonalChannel -> {
            }
            ForumListEvent.PlayYoutubeVideo -> {
                if (article != null) {
                    val intent = WebViewActivity.createIntent(context, article.contentVideoUrl, false)
                    startActivity(intent)
                }
            }
            ForumListEvent.BookmarkArticle -> {
                if (article != null) {
                    if (article.isBookmark) {
                        viewModel.cancelBookmark(article.articleId)
                    } else {
                        viewModel.bookmark(article.articleId)
                    }
                }
            }
            ForumListEvent.ViewRetweetSource -> {
                // Only retweets have a source to open; other article types fall through without
                // navigating.
                val articleSource = (article as? Article.Retweet)?.tweetedArticle
                if (articleSource != null) {

                    val newsArticle = OceanArticlePageActivity.createIntent(
                        context = context,
                        title = articleSource.content,
                        url = articleSource.sourceUrl,
                        articleId = articleSource.articleId,
                        fetchCount = 1,
                        stock = stockIntent,
                        from = NewsDisplayFrom.fromString(from)
                    )
                    startActivity(newsArticle)
                }
            }
            ForumListEvent.ToggleFollowing -> {
                if (article != null) {
                    if (article.author.isFollowing) {
                        // In the followed-channel list, unfollowing uses a separate view-model
                        // call from other list types.
                        if (forumListType is ForumListType.Latest.FollowedChannel) {
                            viewModel.unfollowChannelForChannel(article.author.channelId)
                        } else {
                            viewModel.unfollowChannel(article.author.channelId)
                        }
                    } else {
                        viewModel.followChannel(article.author.channelId)
                    }
                }
            }
            is ForumListEvent.LikeArticle -> {
                if (article != null) {
                    // The like request is sent first, then the button animation and vibration
                    // play.
                    viewModel.clickLike(article.articleId)
                    startLikeClickAnimation(event.likeImageView, article)
                }
            }
            is ForumListEvent.ShowActionMenu -> {
                if (article != null) {
                    showActionMenu(context, event, article)
                }
            }
            is ForumListEvent.ViewContentImage -> {
                if (article != null) {
                    val intent = ImageBrowserActivity.createIntent(context, article.contentImage, event.imageIndex, true)
                    startActivity(intent)
                }
            }
            is ForumListEvent.ViewStock -> redirectStockTag(context, event.commKey)
            is ForumListEvent.ViewRelatedStock -> {
                // Both a non-RelatedStock item and an out-of-range index give null, and then
                // nothing happens; for example, index 3 with two related stocks does nothing.
                val stock = (item as? ForumListItem.RelatedStock)?.relatedStocks.orEmpty().getOrNull(event.index)
                if (stock != null) {
                    redirectStockTag(context, stock.id)
                }
            }
            is ForumListEvent.ShareArticle -> {
                if (article != null) {
                    shareArticle(article)
                }
            }
        }
    }

    /**
     * Builds the per-article popup. An article from the user shows delete and hides block and
     * report; any other article shows the reverse. Exactly one of bookmark and cancel bookmark is
     * visible, based on isBookmark.
     */
    private fun showActionMenu(
        context: Context,
        event: ForumListEvent.ShowActionMenu,
        item: Article
    ) {
        val popupMenu = PopupMenu(context, event.anchor).apply {
            menuInflater.inflate(R.menu.menu_article, menu)
            setOnMenuItemClickListener {
                val userId = item.author.channelId
                val articleId = item.articleId
                when (it.itemId) {
                    R.id.delete_article -> context.showDeleteDialog {
                        viewModel.deleteArticle(articleId)
                    }
                    R.id.report_article -> context.showReportDialog { reason ->
                        viewModel.reportArticle(articleId, reason)
                    }
                    // A zero channel id skips the block dialog entirely.
                    R.id.block_user -> if (userId != 0L) {
                        context.showBlockDialog {
                            viewModel.blockUser(userId)
                        }
                    }
                    R.id.bookmark_article -> viewModel.bookmark(articleId)
                    R.id.cancel_bookmark_article -> viewModel.cancelBookmark(articleId)
                    R.id.share_article -> shareArticle(item)
                }
                // Returning true marks every menu click as handled.
                true
            }
        }
        val canDelete = item.isFromUser
        popupMenu.menu.findItem(R.id.delete_article).isVisible = canDelete
        popupMenu.menu.findItem(R.id.block_user).isVisible = !canDelete
        popupMenu.menu.findItem(R.id.report_article).isVisible = !canDelete

        // Bookmark
        val bookmark = item.isBookmark
        popupMenu.menu.findItem(R.id.bookmark_article).isVisible = !bookmark
        popupMenu.menu.findItem(R.id.cancel_bookmark_article).isVisible = bookmark
        popupMenu.show()
    }

    /**
     * Articles with a zero id are not shared. The stock name comes from the first stock tag, or is
     * empty if there are none. The image is the first content image, else the author image, else
     * null.
     */
    private fun shareArticle(
        item: Article
    ){
        if (item.articleId != 0L) {
            item.stockTags.firstOrNull()?.commName.orEmpty().let { stockName ->
                getShareArticleIntent(
                    articleId = item.articleId,
                    commName = stockName,
                    content = item.content,
                    articleImage = when {
                        item.contentImage.isNotEmpty() -> item.contentImage.first()
                        item.author.image.isNotEmpty() -> item.author.image
                        else -> null
                    }
                )
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeBy(onError = {
                        context?.apply { Toast.makeText(this, "取得分享連結錯誤", Toast.LENGTH_SHORT).show() }
                    }) { intent ->
                        startActivity(intent)
                    }
                    .addTo(disposables)
            }
        }
    }
    /**
     * Written as an expression body, so every branch yields Unit. Events not listed here are
     * ignored.
     */
    private fun onViewEvent(forumEvent: ForumEvent) = when (forumEvent) {
        is ForumEvent.Toast -> {
            context?.let { forumEvent.show(it) }
            Unit
        }
        ForumEvent.FollowFailed -> {
            Toast.makeText(context, "追蹤發生錯誤", Toast.LENGTH_SHORT).show()
        }
        ForumEvent.UnfollowFailed -> {
            Toast.makeText(context, "取消追蹤發生錯誤", Toast.LENGTH_SHORT).show()
        }
        is ForumEvent.CreateArticleFailed -> {
            context?.also { context ->
                forumEvent.show(context)
            }
            // Any processing snackbar is dismissed once article creation reports failure.
            processingSnackbar?.also { it.dismiss() }
            Unit
        }
        else -> Unit
    }

    /**
     * The commit callback is attached only when the new list differs by equality from the current
     * one. This keeps an unchanged list from consuming scrollToTop, so the flag waits for real new
     * content. The callback checks _binding because it runs after the diff and may run after the
     * view is gone.
     */
    private fun onViewStateChanged(
        viewState: ForumViewState
    ) {
        val forumList = viewState.forumList
        val diffCallback = if (forumList == forumListAdapter.currentList) {
            null
        } else {
            Runnable {
                if (scrollToTop) {
                    _binding?.forumContentRecyclerView?.scrollToPosition(0)
                    scrollToTop = false
                }
            }
        }
        forumListAdapter.submitList(viewState.forumList, diffCallback)
        // The swipe indicator spins only in the Loading state.
        binding.forumSwipeRefreshLayout.isRefreshing = viewState.workingState == WorkingState.Loading
        setErrorLayout(viewState)
    }

    /**
     * The error layout shows only for an Error state with an empty list. The empty layout shows
     * only for Finished with an empty list. A non-empty list hides both, even after an error.
     */
    private fun setErrorLayout(viewState: ForumViewState) {
        binding.loadingFailedLayout.root.visibility =
            if (viewState.workingState is WorkingState.Error && viewState.forumList.isEmpty()) {
            View.VISIBLE
        } else {
            View.GONE
        }

        binding.emptyListFrameLayout.visibility =
            if (viewState.workingState == WorkingState.Finished && viewState.forumList.isEmpty()) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    private fun startLikeClickAnimation(likeImageView: ImageView, article: Article) {
        val articleLiked = article.articleId
        // The animation is keyed by the article id converted to Int, followed by a 100 ms
        // vibration.
        likeAnimator.ContinuousClick(likeImageView, articleLiked.toInt())
        requireContext().oneShotVibrate(100L)
    }

    /**
     * Existing children are removed first so repeated calls don't stack layouts. An id of 0 leaves
     * the container empty.
     */
    private fun setEmptyListLayout(@LayoutRes layoutResourceId: Int) {
        binding.emptyListFrameLayout.removeAllViews()
        if (layoutResourceId != 0) {
            layoutInflater.inflate(layoutResourceId, binding.emptyListFrameLayout)
        }
    }

    /**
     * Drops the binding so it is not held past the view's lifetime; later state callbacks see
     * null.
     */
    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }

    companion object {
        @JvmStatic
        fun newInstance(from: String): Forum3Fragment =
            Forum3Fragment().apply {
                arguments?.apply {
                    putString(ARG_FROM, from)
                }
            }

        /**
         * Request codes recognised by onActivityResult.
         */
        private const val REQUEST_CODE_POST_ARTICLE = 6223

        private const val REQUEST_CODE_ASK_QUESTION = 6325

        /**
         * Keys for the values the setters and newInstance store in arguments.
         */
        private const val ARG_FROM = "from"
        private const val ARG_FORUM_LIST_TYPE = "argForumListType"
        private const val ARG_EMPTY_LIST_LAYOUT_ID = "argEmptyListLayoutId"
        private const val ARG_SHOW_TAG = "argShowTag"
    }
}
