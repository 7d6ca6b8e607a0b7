/*
 * Shows a pager of forum tabs whose list is built from a popular-stocks query that runs once the
 * view is created. On success it adds one TabLayout tab per entry, attaches the adapter with the
 * same list, links tab clicks and page swipes in both directions, and opens a starting page chosen
 * from the arguments. The binding exists only between onViewCreated and onDestroyView, and
 * clearing the subscriptions there keeps a late result from touching a released view. Resume and
 * pause send a matching pair of timed start and end events.
 */
package com.privovio.superdaytraderk.view.main.news.forum

import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import com.privovio.superdaytraderk.R
import com.privovio.superdaytraderk.databinding.FragmentNewsForumPagerBinding
import com.privovio.superdaytraderk.ext.selectTabByTag
import com.privovio.superdaytraderk.repositoryusecase.popularstocks.PopularStocksUseCase
import com.privovio.superdaytraderk.stuff.appevent.TimedEndEvent
import com.privovio.superdaytraderk.stuff.appevent.TimedEvent
import com.privovio.superdaytraderk.stuff.appevent.TimedStartEvent
import com.privovio.superdaytraderk.stuff.appevent.usecase.AppEventUseCase
import com.privovio.superdaytraderk.stuff.viewpager.CommonFragmentStateAdapter
import com.privovio.superdaytraderk.view.main.news.NewsParam
import com.privovio.superdaytraderk.view.main.news.NewsTag
import com.google.android.material.tabs.TabLayout
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import org.koin.android.ext.android.inject

class NewsForumFragment : Fragment(R.layout.fragment_news_forum_pager) {

    /**
     * 綁定
     */
    private var _binding: FragmentNewsForumPagerBinding? = null
    /**
     * Throws if read before onViewCreated or after onDestroyView, because _binding is null outside
     * that span.
     */
    private val binding get() = _binding!!

    /**
     * 外部參數
     */
    private val newsParam: NewsParam by lazy {
        // Read once and cached. Missing arguments or a missing entry fall back to Forum.Hot, which
        // opens page 0 below.
        arguments?.getParcelable<NewsParam>(ARG_NEWS_TAB) ?: NewsParam.Forum.Hot
    }

    /**
     * Forum Adapter
     */
    private lateinit var forumAdapter: CommonFragmentStateAdapter

    /**
     * 註冊
     */
    private val disposables = CompositeDisposable()

    /**
     * 追蹤討論區 stock 熱搜
     */
    private val popularStocksUseCase by inject<PopularStocksUseCase>()

    /**
     * 追蹤 app event
     */
    private val appEventUseCase by inject<AppEventUseCase>()

    companion object {
        /**
         * 取得追蹤討論區 stock 熱搜數量
         */
        private const val POPULAR_STOCK_FETCH_COUNT = 99

        /**
         * 外部參數
         */
        private const val ARG_NEWS_TAB = "argNewsTab"

        internal const val TAG = "NewsForumFragment"

        /**
         * 建立
         */
        fun newInstance(param: NewsParam): NewsForumFragment {
            return NewsForumFragment().apply {
                // Stores the param under ARG_NEWS_TAB so newsParam can read it back from the
                // arguments bundle.
                arguments = bundleOf(ARG_NEWS_TAB to param)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding = FragmentNewsForumPagerBinding.bind(view)
        // Created on every new view but attached to the pager only after the fetch succeeds, so
        // the pager has no adapter until then.
        forumAdapter = CommonFragmentStateAdapter(this)
        getPopularStocks()
    }

    /**
     * get popular stocks
     */
    private fun getPopularStocks() {
        // The query runs on the io scheduler and delivers on the main thread, where the views may
        // be touched.
        popularStocksUseCase.invoke(POPULAR_STOCK_FETCH_COUNT, false)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onSuccess = { populars ->
                    // 處理熱搜 tab
                    val ids = populars.map { it.id }
                    val names = populars.map { it.name }
                    val tabs = NewsForumTab.values(stockIds = ids, stockNames = names)
                    tabs.forEach { tab ->
                        binding.newsForumTabLayout.newTab().apply {
                            // The tab object itself is kept as the tag, so setupShowTag can find
                            // the tab by the same object.
                            this.tag = tab
                            this.text = tab.title
                            binding.newsForumTabLayout.addTab(this)
                        }
                    }
                    binding.newsForumTabLayout.addOnTabSelectedListener(object :
                        TabLayout.OnTabSelectedListener {
                        override fun onTabSelected(tab: TabLayout.Tab?) {
                            tab ?: return
                            // Tab clicks move the pager. The guard in onPageSelected stops the
                            // resulting page change from reselecting the same tab.
                            binding.newsForumViewPager2.setCurrentItem(tab.position)
                        }

                        override fun onTabUnselected(tab: TabLayout.Tab?) {
                            // No-op
                        }

                        override fun onTabReselected(tab: TabLayout.Tab?) {
                            // No-op
                        }
                    })
                    binding.newsForumViewPager2.let { viewPager2 ->
                        viewPager2.adapter = forumAdapter
                        // The same list drives both tabs and pages in the same order, so tab
                        // position and page position match.
                        forumAdapter.submitList(tabs)

                        // 處理滑動和tab交互
                        binding.newsForumViewPager2.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                            // The last two scroll states are kept to tell a finger drag from a
                            // jump made by setCurrentItem.
                            private var scrollState: Int = ViewPager2.SCROLL_STATE_IDLE
                            private var previousScrollState: Int = ViewPager2.SCROLL_STATE_IDLE
                            override fun onPageScrollStateChanged(state: Int) {
                                super.onPageScrollStateChanged(state)
                                previousScrollState = scrollState
                                scrollState = state
                            }

                            override fun onPageScrolled(
                                position: Int,
                                positionOffset: Float,
                                positionOffsetPixels: Int
                            ) {
                                super.onPageScrolled(
                                    position,
                                    positionOffset,
                                    positionOffsetPixels
                                )
                                // Moves the indicator unless the pager is settling after something
                                // other than a drag. Example: tab click gives IDLE then SETTLING,
                                // so false and it does not sweep across pages. Drag gives DRAGGING
                                // then SETTLING, so true.
                                val updateIndicator =
                                    scrollState != ViewPager2.SCROLL_STATE_SETTLING || previousScrollState == ViewPager2.SCROLL_STATE_DRAGGING
                                // Only a settle that starts straight from IDLE, a programmatic
                                // jump, leaves the tab text state unchanged.
                                val updateText =
                                    scrollState != ViewPager2.SCROLL_STATE_SETTLING || previousScrollState != ViewPager2.SCROLL_STATE_IDLE
                                binding.newsForumTabLayout.setScrollPosition(
                                    position,
                                    positionOffset,
                                    updateIndicator,
                                    updateText
                                )
                            }

                            override fun onPageSelected(position: Int) {
                                super.onPageSelected(position)
                                // Null when the position has no tab, and then nothing happens.
                                val tab = binding.newsForumTabLayout.getTabAt(position) ?: return
                                val selectedTabPosition =
                                    binding.newsForumTabLayout.selectedTabPosition
                                val tabCount = binding.newsForumTabLayout.tabCount
                                // Skips when the tab is already selected, as after a tab click, so
                                // selection does not fire twice.
                                if (position == selectedTabPosition || position >= tabCount) {
                                    return
                                }
                                // The indicator is animated here only when idle or on a
                                // programmatic jump. During a drag, setScrollPosition has already
                                // placed it.
                                val updateIndicator =
                                    scrollState == ViewPager2.SCROLL_STATE_IDLE || (scrollState == ViewPager2.SCROLL_STATE_SETTLING && previousScrollState == ViewPager2.SCROLL_STATE_IDLE)
                                binding.newsForumTabLayout.selectTab(tab, updateIndicator)
                            }
                        })

                        // 預設顯示討論區哪一個tab
                        val showTab = when (newsParam) {
                            NewsParam.Forum.Latest -> {
                                1
                            }
                            NewsParam.Forum.Follow -> {
                                2
                            }
                            else -> 0
                        }
                        // onPageSelected then selects the matching tab.
                        viewPager2.setCurrentItem(showTab)
                    }
                },
                onError = {
                    Log.e(TAG, "onError: ", it)
                }
            ).addTo(disposables)
    }

    override fun onDestroyView() {
        // Done before the binding is dropped so a pending success cannot run against a null
        // binding. clear() leaves the container usable for the next view.
        disposables.clear()
        _binding = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // send app event, news forum on resume
        appEventUseCase.onEvent(TimedStartEvent(TimedEvent.News.Forum))
    }

    override fun onPause() {
        // send app event, news forum on pause
        appEventUseCase.onEvent(TimedEndEvent(TimedEvent.News.Forum))
        super.onPause()
    }

    /**
     * 根據傳入的參數，顯示對應的 tag
     */
    fun setupShowTag(showTag: NewsTag.NewsForum) {
        // Waits until the view lifecycle is resumed. If the tabs have not loaded yet, getTabAt
        // returns null and the request is dropped.
        viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            // secondTagIndex.index is used directly as a tab position.
            val tag = binding.newsForumTabLayout.getTabAt(showTag.secondTagIndex.index)?.tag ?: return@launchWhenResumed
            binding.newsForumTabLayout.selectTabByTag(tag)
        }
    }

}
