/*
 * Shows the newest articles in a list that refreshes on a downward swipe and loads more as the
 * user scrolls, all driven by an injected view model. The view model's state LiveData controls
 * three things: what the adapter shows, whether the error layout is visible, and whether the
 * refresh spinner turns. Click events from the adapter all go through one lambda, which can like
 * an article, open it, share it, or redirect to a stock tag. Sharing builds a Firebase short
 * dynamic link on an IO thread and opens a chooser on the main thread. That subscription is held
 * in a CompositeDisposable, which is cleared on pause and disposed on destroy.
 */
package com.privovio.superdaytraderk.view.main.news.daytradekarticle.latest

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.privovio.superdaytraderk.R
import com.privovio.superdaytraderk.databinding.FragmentTrendKArticleLatestBinding
import com.privovio.superdaytraderk.ext.toast
import com.privovio.superdaytraderk.repositoryusecase.WorkingState
import com.privovio.superdaytraderk.stuff.components.EndlessRecyclerViewScrollListener
import com.privovio.superdaytraderk.ext.oneShotVibrate
import com.privovio.superdaytraderk.view.forum.redirectStockTag
import com.privovio.superdaytraderk.view.main.news.daytradekarticle.DayTradeKArticleViewModel
import com.privovio.superdaytraderk.view.main.news.daytradekarticle.single.DayTradeKSingleArticleActivity
import com.google.android.gms.tasks.Tasks
import com.google.firebase.dynamiclinks.ShortDynamicLink
import com.google.firebase.dynamiclinks.ktx.androidParameters
import com.google.firebase.dynamiclinks.ktx.dynamicLinks
import com.google.firebase.dynamiclinks.ktx.iosParameters
import com.google.firebase.dynamiclinks.ktx.shortLinkAsync
import com.google.firebase.dynamiclinks.ktx.socialMetaTagParameters
import com.google.firebase.ktx.Firebase
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import org.koin.androidx.viewmodel.ext.android.viewModel

class DayTradeKArticleLatestFragment :
    Fragment(R.layout.fragment_trend_k_article_latest) {

    private var _binding: FragmentTrendKArticleLatestBinding? = null
    /**
     * This is non-null only between onViewCreated and onDestroyView, and reading it outside that
     * window throws.
     */
    private val binding get() = _binding!!

    /**
     * Assigned in onViewCreated before the state observer that calls submitList is registered.
     */
    private lateinit var forumListAdapter: DayTradeKArticleLatestAdapter

    private val viewModel by viewModel<DayTradeKArticleViewModel>()

    /**
     * Once this is disposed in onDestroy, any subscription added to it afterward is disposed
     * immediately.
     */
    private val disposables = CompositeDisposable()
    /**
     * Holds the ids, as strings, of articles whose last image was reported, and the membership
     * check keeps each id only once.
     */
    private val allViewDoneIds = arrayListOf<String>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding = FragmentTrendKArticleLatestBinding.bind(view)

        binding.forumSwipeRefreshLayout.setOnRefreshListener {
            viewModel.refreshContent()
        }

        forumListAdapter =
            DayTradeKArticleLatestAdapter(childFragmentManager, viewLifecycleOwner.lifecycle) {
                event: DayTradeKArticleLatestEvent,
                item: DayTradeArticleLatestItem,
                ->
                when (event) {
                    DayTradeKArticleLatestEvent.ViewPersonalChannel -> Unit

                    is DayTradeKArticleLatestEvent.LogImageEnd -> {
                        // With three images lastIndex is 2, so only position 2 records the id;
                        // with no images lastIndex is -1, so nothing is recorded.
                        if (event.imgPosition == item.images.lastIndex) {
                            val articleId = item.articleId.toString()
                            if (articleId !in allViewDoneIds) {
                                allViewDoneIds.add(articleId)
                            }
                        }
                    }

                    DayTradeKArticleLatestEvent.LikeArticle -> {
                        viewModel.clickLike(item.articleId)
                        // Vibrates for 100 ms right after the like is requested, without waiting
                        // for any result.
                        requireContext().oneShotVibrate(100)
                    }

                    DayTradeKArticleLatestEvent.ViewFullContent -> {
                        DayTradeKSingleArticleActivity.createIntent(requireContext(), item.articleId)
                            .let { startActivity(it) }
                    }

                    DayTradeKArticleLatestEvent.Share -> {
                        shareArticle(item)
                    }

                    is DayTradeKArticleLatestEvent.ViewStock -> {
                        redirectStockTag(requireContext(), event.commKey)
                    }
                }
            }

        binding.forumContentRecyclerView.run {
            adapter = forumListAdapter
            // The cast needs the layout's RecyclerView to already have a LinearLayoutManager, or
            // it throws.
            val layoutManager = layoutManager as LinearLayoutManager
            addOnScrollListener(object : EndlessRecyclerViewScrollListener(layoutManager) {
                override fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView?) {
                    // The page and count arguments are ignored, and the view model decides what to
                    // load next.
                    viewModel.loadMore()
                }
            })
        }

        binding.loadingFailedLayout.refreshButtonTextView
            .setOnClickListener {
                viewModel.refreshContent()
            }

        // Bound to viewLifecycleOwner, so updates stop before onDestroyView nulls the binding.
        viewModel.state.observe(viewLifecycleOwner) { state ->
            binding.loadingFailedLayout.root.visibility =
                if (state.workingState is WorkingState.Error && state.forumList.isEmpty())
                    View.VISIBLE else View.GONE

            // Any state other than Loading stops the spinner, including the one started by a
            // pull-to-refresh.
            binding.forumSwipeRefreshLayout.isRefreshing =
                state.workingState == WorkingState.Loading

            forumListAdapter.submitList(state.forumList)
        }
    }

    override fun onPause() {
        // Clearing cancels a pending share-link request, so a chooser is not started after the
        // fragment is paused.
        disposables.clear()
        super.onPause()
    }

    override fun onDestroy() {
        disposables.dispose()
        super.onDestroy()
    }

    private fun shareArticle(item: DayTradeArticleLatestItem) {
        // An article id of 0 skips sharing entirely, so no link is requested.
        if (item.articleId != 0L) {
            // The preview image is the first article image, else the author's avatar, else none.
            val titleImageUrl = when {
                item.images.isNotEmpty() -> item.images.first()
                item.avatar.isNotEmpty() -> item.avatar
                else -> null
            }
            // Tasks.await blocks its thread, which is why the chain subscribes on the IO
            // scheduler.
            Single.fromCallable {
                Tasks.await(Firebase.dynamicLinks.shortLinkAsync(ShortDynamicLink.Suffix.SHORT) {
                    link =
                        Uri.parse("https://www.app.example/landing/supertrendk?linkType=29&articleId=${item.articleId}")
                    domainUriPrefix = "https://links.example"
                    androidParameters {
                        minimumVersion = 0
                    }
                    iosParameters("IOS_BUNDLE_ID") {
                        appStoreId = "APP_STORE_ID"
                    }
                    socialMetaTagParameters {
                        title = "討論區 | 股市當沖K線"
                        // The preview description is the first 50 characters of the content;
                        // shorter content is used whole.
                        description = item.content.take(50)
                        if (titleImageUrl != null) {
                            imageUrl = Uri.parse(titleImageUrl)
                        }
                    }
                })
            }
                .map {
                    // A missing short link becomes an error, so onError shows a toast instead of
                    // starting an intent without a link.
                    it.shortLink?.let { shortLink ->
                        Intent(Intent.ACTION_SEND).apply {
                            type = "text/plain"
                            val text =
                                "快來看 ! 最新的圖文動態「${item.content.take(15)}...」馬上看>>> $shortLink"
                            putExtra(Intent.EXTRA_TEXT, text)
                        }.let {
                            Intent.createChooser(it, "分享文章")
                        }
                    } ?: throw NullPointerException("shortLink is null")
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                    onError = {
                        toast("取得分享連結錯誤")
                    },
                    onSuccess = {
                        startActivity(it)
                    }
                )
                .addTo(disposables)
        }
    }

    override fun onDestroyView() {
        // The fragment can outlive its view, so the binding is released here to avoid holding the
        // destroyed view.
        _binding = null
        super.onDestroyView()
    }

    companion object {
        /**
         * Creates the fragment with no arguments.
         */
        fun newInstance() = DayTradeKArticleLatestFragment()
    }
}
