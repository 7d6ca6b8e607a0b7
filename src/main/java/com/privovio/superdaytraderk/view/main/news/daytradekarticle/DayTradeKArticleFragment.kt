/*
 * Hosts a two-page article pager. On view creation it binds the layout, feeds the tab enum to a
 * fragment-state adapter linked to the tab strip, and then chooses the starting page from the
 * parcelable argument set by newInstance. That choice runs once per fragment instance and never on
 * restore. The argument can also open a single-article screen on top. Resume and pause bracket a
 * timed event, and setupShowTag waits until the view is resumed before selecting a tab.
 */
package com.privovio.superdaytraderk.view.main.news.daytradekarticle

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import com.privovio.superdaytraderk.R
import com.privovio.superdaytraderk.databinding.FragmentTrendKArticleBinding
import com.privovio.superdaytraderk.ext.selectTabByTag
import com.privovio.superdaytraderk.ext.setupWithViewPager2
import com.privovio.superdaytraderk.stuff.appevent.TimedEndEvent
import com.privovio.superdaytraderk.stuff.appevent.TimedEvent
import com.privovio.superdaytraderk.stuff.appevent.TimedStartEvent
import com.privovio.superdaytraderk.stuff.appevent.usecase.AppEventUseCase
import com.privovio.superdaytraderk.stuff.viewpager.CommonFragmentStateAdapter
import com.privovio.superdaytraderk.view.main.base.BaseMainFragment
import com.privovio.superdaytraderk.view.main.news.NewsParam
import com.privovio.superdaytraderk.view.main.news.NewsTag
import com.privovio.superdaytraderk.view.main.news.daytradekarticle.single.DayTradeKSingleArticleActivity
import org.koin.android.ext.android.inject

class DayTradeKArticleFragment :
    BaseMainFragment(R.layout.fragment_trend_k_article) {

    companion object {
        private const val ARG_NEWS_PARAM = "newsParam"

        fun newInstance(
            param: NewsParam,
        ): DayTradeKArticleFragment {
            val fragment = DayTradeKArticleFragment()
            val args = bundleOf(
                ARG_NEWS_PARAM to param,
            )
            fragment.arguments = args

            return fragment
        }
    }

    override val title: String = "動態消息"

    override fun onReselect() {}

    private val newsParam: NewsParam by lazy {
        // If the argument is missing, this falls back to Latest, which takes the else branch and
        // stays on page 0.
        arguments?.getParcelable<NewsParam>(ARG_NEWS_PARAM)
            ?: NewsParam.TrendKArticle.Latest
    }

    private var _binding: FragmentTrendKArticleBinding? = null
    private val binding: FragmentTrendKArticleBinding get() = _binding!!

    private val appEventUseCase: AppEventUseCase by inject()

    /**
     * This is an instance field, so it outlives a view rebuilt from the back stack and the jump or
     * article launch is not repeated; savedInstanceState covers recreation.
     */
    private var isNewsParamHandled = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding = FragmentTrendKArticleBinding.bind(view)

        val adapter = CommonFragmentStateAdapter(this)
        binding.viewPager2.adapter = adapter
        val viewPagerItemList = DayTradeKArticleTab.displays
        binding.tabLayout.setupWithViewPager2(
            viewPager2 = binding.viewPager2,
            createTabTitle = { tab, position ->
                tab.tag = viewPagerItemList[position]
                tab.text = viewPagerItemList[position].title
            }
        )
        // Page indices follow the displays order: 0 is LATEST and 1 is ALL.
        adapter.submitList(
            viewPagerItemList
        )

        if (savedInstanceState != null || isNewsParamHandled) return
        isNewsParamHandled = true
        when (newsParam) {
            NewsParam.TrendKArticle.ALL -> {
                binding.viewPager2.setCurrentItem(1, false)
            }
            is NewsParam.TrendKArticle.ToSinglePage -> {
                binding.viewPager2.setCurrentItem(1, false)
                // The explicit cast is needed because a lazy-delegated property cannot be
                // smart-cast.
                val article = (newsParam as NewsParam.TrendKArticle.ToSinglePage).article
                startActivity(DayTradeKSingleArticleActivity.createIntent(requireContext(), article))
            }
            else -> {
                binding.viewPager2.setCurrentItem(0, false)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        appEventUseCase.onEvent(TimedStartEvent(TimedEvent.News.DayTradeKArticle))
    }

    override fun onPause() {
        // The end event is sent before super.onPause, mirroring the start event sent after
        // super.onResume.
        appEventUseCase.onEvent(TimedEndEvent(TimedEvent.News.DayTradeKArticle))
        super.onPause()
    }

    override fun onDestroyView() {
        // Cleared so the view hierarchy is not held while the fragment sits without a view;
        // binding throws after this.
        _binding = null
        super.onDestroyView()
    }

    fun setupShowTag(showTag: NewsTag.DayTrendKArticle) {
        // This waits for the resumed view lifecycle so tabs exist. An index with no tab gives a
        // null tag and nothing is selected.
        viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            val index = showTag.secondTagIndex.index
            val tag = binding.tabLayout.getTabAt(index)?.tag ?: return@launchWhenResumed
            binding.tabLayout.selectTabByTag(tag)
        }
    }
}
