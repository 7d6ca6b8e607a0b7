/*
 * Shows the daily headline pages as a TabLayout and a ViewPager2 that drive each other. Tabs are
 * added from the same DailyHeadlineTab list that is submitted to CommonFragmentStateAdapter, so a
 * tab's index equals its page index. The starting page comes from the NewsParam argument, and a
 * timed app event spans each resumed period. The binding is valid only from onViewCreated until
 * onDestroyView.
 */
package com.privovio.superdaytraderk.view.main.news.headline

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import com.privovio.superdaytraderk.R
import com.privovio.superdaytraderk.databinding.FragmentDailyHeadlineBinding
import com.privovio.superdaytraderk.ext.selectTabByTag
import com.privovio.superdaytraderk.stuff.appevent.TimedEndEvent
import com.privovio.superdaytraderk.stuff.appevent.TimedEvent
import com.privovio.superdaytraderk.stuff.appevent.TimedStartEvent
import com.privovio.superdaytraderk.stuff.appevent.usecase.AppEventUseCase
import com.privovio.superdaytraderk.stuff.viewpager.CommonFragmentStateAdapter
import com.privovio.superdaytraderk.view.main.news.NewsParam
import com.privovio.superdaytraderk.view.main.news.NewsTag
import com.google.android.material.tabs.TabLayout
import org.koin.android.ext.android.inject

class DailyHeadlineFragment : Fragment(R.layout.fragment_daily_headline) {

    private var _binding: FragmentDailyHeadlineBinding? = null
    /**
     * Throws if read before onViewCreated or after onDestroyView.
     */
    private val binding: FragmentDailyHeadlineBinding
        get() = _binding!!

    private val newsParam: NewsParam by lazy {
        // Falls back to Headline.Point when no argument exists or it is not a NewsParam.
        arguments?.getParcelable<NewsParam>(ARG_NEWS_TAB) as? NewsParam ?: NewsParam.Headline.Point
    }

    private val dailyAdapter: CommonFragmentStateAdapter by lazy {
        CommonFragmentStateAdapter(this)
    }

    private val appEventUseCase: AppEventUseCase by inject()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding = FragmentDailyHeadlineBinding.bind(view)

        val dailyHeadlineTabs = DailyHeadlineTab.values().toList()
        for (tab in dailyHeadlineTabs) {
            val newTab = binding.dailyHeadlineTabLayout.newTab()
            // The enum value is stored as the tab tag so that setupShowTag can later find the tab
            // with selectTabByTag.
            newTab.tag = tab
            newTab.text = tab.title
            binding.dailyHeadlineTabLayout.addTab(newTab)
        }
        binding.dailyHeadlineTabLayout.addOnTabSelectedListener(object :
            TabLayout.OnTabSelectedListener {

            override fun onTabSelected(tab: TabLayout.Tab?) {
                if (tab == null) return
                // Selecting a tab moves the pager. The pager's onPageSelected then sees the
                // position already selected and returns, so the two do not loop.
                binding.dailyHeadlineViewPager2.currentItem = tab.position
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {

            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {

            }

        })

        val viewPager2DailyHeadline = binding.dailyHeadlineViewPager2
        viewPager2DailyHeadline.adapter = dailyAdapter
        dailyAdapter.submitList(DailyHeadlineTab.values().toList())
        viewPager2DailyHeadline.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {

            // Holds the last two scroll states so the callbacks can tell a user drag from a jump
            // made in code.
            private var previousScrollState: Int = 0
            private var newScrollState: Int = 0

            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
                previousScrollState = newScrollState
                newScrollState = state
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                // For a jump from a tab click, the states go IDLE then SETTLING, so both flags are
                // false and the tabs passed over neither highlight nor move the indicator. After a
                // drag the states go DRAGGING then SETTLING, so both flags are true and the tabs
                // follow the finger.
                val updateSelectedText = newScrollState != ViewPager2.SCROLL_STATE_SETTLING
                        || previousScrollState == ViewPager2.SCROLL_STATE_DRAGGING
                val updateIndicatorPosition = newScrollState != ViewPager2.SCROLL_STATE_SETTLING
                        || previousScrollState != ViewPager2.SCROLL_STATE_IDLE
                binding.dailyHeadlineTabLayout.setScrollPosition(
                    position, positionOffset,
                    updateSelectedText, updateIndicatorPosition
                )
            }

            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)

                val dailyHeadlineTabLayout = binding.dailyHeadlineTabLayout
                val selectedTab = dailyHeadlineTabLayout.getTabAt(position) ?: return
                val selectedTabPosition = dailyHeadlineTabLayout.selectedTabPosition
                val tabCount = dailyHeadlineTabLayout.tabCount

                // Stops the feedback from tab-driven changes and ignores positions that have no
                // tab.
                if (position == selectedTabPosition || position >= tabCount) {
                    return
                }

                // The indicator is moved here only when idle or when settling from idle. After a
                // drag, onPageScrolled has already placed it.
                val updateIndicator =
                    newScrollState == ViewPager2.SCROLL_STATE_IDLE || (newScrollState == ViewPager2.SCROLL_STATE_SETTLING
                            && previousScrollState == ViewPager2.SCROLL_STATE_IDLE)
                binding.dailyHeadlineTabLayout.selectTab(selectedTab, updateIndicator)
            }
        })

        val currentPageIndex =
            if (newsParam == NewsParam.Headline.Trend) 1
            else 0
        viewPager2DailyHeadline.currentItem = currentPageIndex
    }

    override fun onDestroyView() {
        // Detached while the binding still resolves. After _binding is cleared, binding would
        // throw.
        binding.dailyHeadlineViewPager2.adapter = null
        _binding = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Starts in onResume and ends in onPause, so each visible period sends one start and end
        // pair.
        appEventUseCase.onEvent(TimedStartEvent(TimedEvent.News.Headline))
    }

    override fun onPause() {
        appEventUseCase.onEvent(TimedEndEvent(TimedEvent.News.Headline))
        super.onPause()
    }

    /**
     * 設定標籤
     */
    fun setupShowTag(showTag: NewsTag.DailyHeadline) {
        // viewLifecycleOwner throws if no view exists yet. The block waits until the view is
        // resumed, so the binding is set when it runs.
        viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            val tabTag =
                DailyHeadlineTab.values().getOrNull(showTag.secondTagIndex.index) ?: return@launchWhenResumed
            binding.dailyHeadlineTabLayout.selectTabByTag(tabTag)
        }
    }

    companion object {

        private const val ARG_NEWS_TAB = "argNewsTab"

        /**
         * @param param 新聞主題
         */
        fun newInstance(param: NewsParam): DailyHeadlineFragment {
            val fragment = DailyHeadlineFragment()
            val bundle = Bundle()
            // Stored in the arguments so that the param survives recreation and is read lazily by
            // newsParam.
            bundle.putParcelable(ARG_NEWS_TAB, param)
            fragment.arguments = bundle
            return fragment
        }
    }
}
