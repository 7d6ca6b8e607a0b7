/*
 * Hosts the news section as a tab layout bound to a ViewPager2, with one tab for each NewsPage
 * that NewsPage.getDisplays returns for newsParam. When the user presses the Note tab, its
 * new-notice badge is hidden. Pressing any other tab fetches the media status from the server on
 * an IO thread, and that status's Note flag shows or hides the same badge. setupShowTag selects a
 * tab from outside and hands the tag to the matching child page once that page is attached. The
 * binding, the Rx subscriptions and the polling coroutines all live only between onViewCreated and
 * onDestroyView.
 */
package com.privovio.superdaytraderk.view.main.news

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.privovio.superdaytraderk.R
import com.privovio.superdaytraderk.backendlib.cmtalk.variable.Enumeration
import com.privovio.superdaytraderk.backendlib.cmtalk.variable.ResponseMediaListType
import com.privovio.superdaytraderk.backendlib.generaltools.ServerException
import com.privovio.superdaytraderk.backendlib.generaltools.Tools
import com.privovio.superdaytraderk.databinding.FragmentNewsBinding
import com.privovio.superdaytraderk.databinding.LayoutNewsTabBinding
import com.privovio.superdaytraderk.ext.selectTabByTag
import com.privovio.superdaytraderk.ext.setupWithViewPager2
import com.privovio.superdaytraderk.internal.RequestFailedException
import com.privovio.superdaytraderk.stuff.appevent.TimedEndEvent
import com.privovio.superdaytraderk.stuff.appevent.TimedEvent
import com.privovio.superdaytraderk.stuff.appevent.TimedStartEvent
import com.privovio.superdaytraderk.stuff.appevent.usecase.AppEventUseCase
import com.privovio.superdaytraderk.stuff.sharedpreferences.AppPreferences
import com.privovio.superdaytraderk.stuff.viewpager.CommonFragmentStateAdapter
import com.privovio.superdaytraderk.variable.ErrorHandleSet
import com.privovio.superdaytraderk.view.main.news.daytradekarticle.DayTradeKArticleFragment
import com.privovio.superdaytraderk.view.main.news.forum.NewsForumFragment
import com.privovio.superdaytraderk.view.main.news.headline.DailyHeadlineFragment
import com.privovio.superdaytraderk.view.search.SearchActivity
import com.google.android.material.tabs.TabLayout
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import java.io.IOException
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.retry
import org.json.JSONException
import org.json.JSONObject
import org.koin.android.ext.android.inject

class NewsFragment : Fragment(R.layout.fragment_news) {

    companion object {
        fun newInstance(): NewsFragment {
            return NewsFragment()
        }
    }

    val title: String = "動態消息"

    private var _binding: FragmentNewsBinding? = null
    /**
     * Throws if read before onViewCreated or after onDestroyView, because _binding is null then.
     */
    private val binding: FragmentNewsBinding get() = _binding!!

    /**
     * Fixed at None, so the initial selection in onViewCreated resolves to
     * NewsPage.DayTrendKArticle(NewsParam.None).
     */
    private val newsParam: NewsParam = NewsParam.None

    private val appPreferences: AppPreferences by inject()
    private val appEventUseCase: AppEventUseCase by inject()

    /**
     * Holds at most one media-status request, because updateMediaStatus clears it before adding a
     * new one.
     */
    private val disposables = CompositeDisposable()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding = FragmentNewsBinding.bind(view)
        val displays = NewsPage.getDisplays(newsParam)
        val adapter = CommonFragmentStateAdapter(this)
        binding.newsViewPager2.adapter = adapter
        binding.newsTabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // Reacts only while the tab view is pressed, meaning a touch, so tab selections
                // made from code run neither branch.
                if (tab.view.isPressed) {
                    (tab.tag as? NewsPage)?.let {
                        when (it) {
                            // Opening Note dismisses its badge, while any other tab re-queries the
                            // server, which may show the badge again.
                            NewsPage.Note -> setNoteNewNoticeVisibility(View.GONE)
                            else -> updateMediaStatus()
                        }
                    }
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
        // Each tab is tagged with its NewsPage so that selectTabByTag, the listener above and
        // setNoteNewNoticeVisibility can find tabs by page rather than by position.
        binding.newsTabLayout.setupWithViewPager2(binding.newsViewPager2) { tab, position ->
            tab.tag = displays[position]
            tab.text = displays[position].title
        }
        adapter.submitList(displays)
        // Relies on NewsPage equality to match the tag that was stored on the tab for this page.
        binding.newsTabLayout.selectTabByTag(newsParam.toNewsPage())

        binding.searchStockImageView.setOnClickListener { startActivity(SearchActivity.createIntent(requireContext())) }
    }

    override fun onResume() {
        super.onResume()
        // Starts the timed News event, which onPause closes, so each visible stretch of the page
        // is measured separately.
        appEventUseCase.onEvent(TimedStartEvent(TimedEvent.MainPage.News))
    }

    override fun onPause() {
        appEventUseCase.onEvent(TimedEndEvent(TimedEvent.MainPage.News))
        super.onPause()
    }

    private fun NewsParam.toNewsPage(): NewsPage = when (this) {
        // None and TrendKArticle both land on the article page, with the parameter passed along.
        NewsParam.None, is NewsParam.TrendKArticle -> NewsPage.DayTrendKArticle(this)
        is NewsParam.Headline -> NewsPage.DailyHeadline(this)
        is NewsParam.Forum -> NewsPage.NewsForum(this)
        NewsParam.Note -> NewsPage.Note
    }

    /**
     * Scans every tab and changes only those tagged NewsPage.Note; nothing happens if there is no
     * Note tab.
     */
    private fun setNoteNewNoticeVisibility(visibility: Int) {
        for (i in 0 until binding.newsTabLayout.tabCount) {
            binding.newsTabLayout.getTabAt(i)?.let {
                if (it.tag == NewsPage.Note) {
                    // Inflates layout_news_tab as the tab's custom view the first time it is
                    // needed, and reuses that view on later calls.
                    val binding =
                        LayoutNewsTabBinding.bind(it.customView
                            ?: it.setCustomView(R.layout.layout_news_tab).customView!!)
                    binding.newNoticeImageView.visibility = visibility
                }
            }
        }
    }

    private fun updateMediaStatus() {
        // Dropping the previous subscription means only the newest request can update the badge.
        disposables.clear()

        val single = Single
            .fromCallable {
                // Reads the preferences inside the callable, so each subscription sends their
                // values at subscription time, on the IO thread.
                getMediaListType(
                    serverTemplate = appPreferences.ralneBexServerTemplate,
                    lastMediaId = appPreferences.lastMediaId,
                    lastNoteId = appPreferences.lastNoteId,
                    guid = appPreferences.memberGuidOrEmpty
                )
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        single.subscribeBy(
            onSuccess = { result: ResponseMediaListType ->
                val mediaStatus = result.mediaStatus
                if (mediaStatus != null) {
                    // A null status and a status without the Note flag both hide the badge, so
                    // only an explicit Note flag shows it.
                    if (mediaStatus.hasFlag(Enumeration.MediaStatus.Note)) {
                        setNoteNewNoticeVisibility(View.VISIBLE)
                    } else {
                        setNoteNewNoticeVisibility(View.GONE)
                    }
                } else {
                    setNoteNewNoticeVisibility(View.GONE)
                }
            },
            onError = { e: Throwable ->
                if (activity != null) {
                    // IOException, JSONException and ServerException each map to their own error
                    // code; any other error falls through to a generic one. The activity null
                    // check skips the toast once the fragment is detached.
                    when (e) {
                        is IOException -> ErrorHandleSet.showErrorToast(activity, 1010263)
                        is JSONException -> ErrorHandleSet.showErrorToast(activity, 1010262)
                        is ServerException -> ErrorHandleSet.showErrorToast(activity, 1010261)
                        else -> ErrorHandleSet.showErrorToast(activity, 1010423)
                    }
                }
            }
        ).addTo(disposables)
    }

    private fun getMediaListType(
        serverTemplate: String,
        lastMediaId: Int,
        lastNoteId: Long,
        guid: String
    ): ResponseMediaListType {
        // The arguments fill the %s slots in order, so lastNoteId is sent as lastReadNoteId, after
        // guid.
        val url =
            String.format(
                Locale.TAIWAN,
                "%sCMTalk/Ashx/Media.ashx?action=getMediaListType&lastMediaId=%s&guid=%s&lastReadNoteId=%s",
                serverTemplate,
                lastMediaId,
                guid,
                lastNoteId
            )
        // This is a blocking network call, and it is reached only through the fromCallable above,
        // which runs on Schedulers.io.
        val mediaListTypeResult = Tools.getWebRequest(url)
        val jsonObject = JSONObject(mediaListTypeResult)
        Tools.checkErrorMessage(jsonObject)
        val type = ResponseMediaListType()
        // getInt throws JSONException if either key is missing, and that error reaches the
        // JSONException branch of onError.
        type.mediaStatus = Enumeration.MediaStatus.fromInt(jsonObject.getInt("MediaStatus"))
        type.responseCode = jsonObject.getInt("ResponseCode")
        return type
    }

    override fun onDestroyView() {
        // Disposing before the binding is nulled prevents a late onSuccess from touching a view
        // binding that no longer exists.
        disposables.clear()
        _binding = null
        super.onDestroyView()
    }

    // Each page lookup retries until the matching child fragment has been attached.
    fun setupShowTag(showTag: NewsTag) {
        // Every branch first selects the tab at firstTagIndex.index by that tab's tag; if no tab
        // exists at that index, the selection is skipped, but the child lookup still runs.
        if (showTag is NewsTag.DayTrendKArticle) {
            binding.newsTabLayout.getTabAt(showTag.firstTagIndex.index)?.tag?.also {
                binding.newsTabLayout.selectTabByTag(it)
            }
            // Launching in the view lifecycle scope cancels the lookup in onDestroyView, which is
            // what ends the retry loop if the child page never appears.
            viewLifecycleOwner.lifecycleScope.launch {
                flow {
                    val fragment = childFragmentManager.fragments.filterIsInstance<DayTradeKArticleFragment>().firstOrNull()
                    emit(fragment)
                }.mapLatest {
                    // Turning a missing child into RequestFailedException is what lets retry rerun
                    // the flow, which re-reads childFragmentManager.fragments each time.
                    it ?: throw RequestFailedException()
                }.retry {
                    // Retries with no delay and no count limit for as long as the child page is
                    // missing; any other exception ends the coroutine.
                    it is RequestFailedException
                }.flowOn(Dispatchers.Default)
                    .collectLatest { it.setupShowTag(showTag) }
            }
        } else if (showTag is NewsTag.DailyHeadline) {
            binding.newsTabLayout.getTabAt(showTag.firstTagIndex.index)?.tag?.also {
                binding.newsTabLayout.selectTabByTag(it)
            }
            viewLifecycleOwner.lifecycleScope.launch {
                flow {
                    val fragment = childFragmentManager.fragments.filterIsInstance<DailyHeadlineFragment>().firstOrNull()
                    emit(fragment)
                }.mapLatest {
                    it ?: throw RequestFailedException()
                }.retry {
                    it is RequestFailedException
                }.flowOn(Dispatchers.Default)
                    .collectLatest { it.setupShowTag(showTag) }
            }
        } else if (showTag is NewsTag.NewsForum) {
            binding.newsTabLayout.getTabAt(showTag.firstTagIndex.index)?.tag?.also {
                binding.newsTabLayout.selectTabByTag(it)
            }
            viewLifecycleOwner.lifecycleScope.launch {
                flow {
                    val fragment = childFragmentManager.fragments.filterIsInstance<NewsForumFragment>().firstOrNull()
                    emit(fragment)
                }.mapLatest {
                    it ?: throw RequestFailedException()
                }.retry {
                    it is RequestFailedException
                }.flowOn(Dispatchers.Default)
                    .collectLatest { it.setupShowTag(showTag) }
            }
        } else if (showTag is NewsTag.Note) {
            // The Note page gets only the tab selection, because no child fragment receives the
            // tag here.
            binding.newsTabLayout.getTabAt(showTag.firstTagIndex.index)?.tag?.also {
                binding.newsTabLayout.selectTabByTag(it)
            }
        }
    }
}
