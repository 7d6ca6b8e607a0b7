/*
 * Hosts the second-level bear pages in a tabbed ViewPager2 that has swiping turned off. When the
 * view is created, it binds the layout and wires the scroll hints to the tab strip. It then
 * attaches the adapter, links each tab position to a PickStockRealtimeBearPage through the tab tag
 * and title, and registers a listener that reports tab switches. It submits the page list last.
 * The binding lives only between onViewCreated and onDestroyView, so setupShowTag must be called
 * inside that window to pick a tab by its tag.
 */
package com.privovio.superdaytraderk.view.main.pickstock.realtime.bear

import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment

import com.privovio.superdaytraderk.R
import com.privovio.superdaytraderk.databinding.FragmentPickStockContentBinding
import com.privovio.superdaytraderk.ext.applyScrollHint
import com.privovio.superdaytraderk.ext.selectTabByTag
import com.privovio.superdaytraderk.ext.setupWithViewPager2
import com.privovio.superdaytraderk.stuff.appevent.Event
import com.privovio.superdaytraderk.stuff.appevent.usecase.AppEventUseCase
import com.privovio.superdaytraderk.stuff.viewpager.CommonFragmentStateAdapter
import com.privovio.superdaytraderk.view.main.pickstock.PickStockTag
import com.google.android.material.tabs.TabLayout

import org.koin.android.ext.android.inject

/**
 * 即時選股 -> 看跌
 */
class PickStockRealtimeBearFragment : Fragment(R.layout.fragment_pick_stock_content) {

    /**
     * Set in onViewCreated and cleared in onDestroyView. Any access through binding outside that
     * window throws from the !! operator.
     */
    private var _binding: FragmentPickStockContentBinding? = null
    private val binding: FragmentPickStockContentBinding
        get() = _binding!!

    /**
     * Koin resolves this lazily on first use, which here happens inside onTabSelected.
     */
    private val appEventUseCase: AppEventUseCase by inject()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding = FragmentPickStockContentBinding.bind(view)

        with(binding) {
            /** 設定scroll hint view顯示與消失 */
            tabLayout.applyScrollHint(startScrollHintView, endScrollHintView)

            // The adapter takes this fragment as its host.
            val tabAdapter = CommonFragmentStateAdapter(this@PickStockRealtimeBearFragment)
            viewPager2.adapter = tabAdapter
            // With swiping disabled, the page changes only through tab taps or programmatic tab
            // selection such as setupShowTag.
            viewPager2.isUserInputEnabled = false

            // The tab configurator indexes this list by position, and the same list is submitted
            // to the adapter, so position N maps to the same page in both places; for example,
            // position 2 is LongNegativeK.
            val tabs = PickStockRealtimeBearPage.displays
            /** tab layout sync view pager2 */
            tabLayout.setupWithViewPager2(
                viewPager2
            ) { tab: TabLayout.Tab, position: Int ->
                val page = tabs[position]
                // Storing the page in the tag lets onTabSelected and selectTabByTag find the page
                // from the tab.
                tab.tag = page
                tab.text = page.title
            }

            tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabReselected(tab: TabLayout.Tab?) {
                    //do nothing
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {
                    //do nothing
                }

                override fun onTabSelected(tab: TabLayout.Tab?) {
                    // The safe cast means a tab whose tag is not a PickStockRealtimeBearPage
                    // produces no event.
                    val tabItem = tab?.tag as? PickStockRealtimeBearPage
                    tabItem?.let {
                        // The event carries the page title, so selecting LimitDown reports its
                        // title string.
                        appEventUseCase.onEvent(Event.PickStockPageTabSwitch.Realtime(tabItem.title))
                    }
                }
            })
            // The list is submitted only after the tab configurator and the selection listener are
            // in place.
            tabAdapter.submitList(tabs)
        }
    }

    override fun onDestroyView() {
        // The binding is released here, so it does not outlive the view.
        _binding = null
        super.onDestroyView()
    }

    /**
     * 更新顯示的tab
     */
    fun setupShowTag(showTag: PickStockTag.RealtimeBear) {
        // This must run between onViewCreated and onDestroyView, otherwise binding throws.
        binding.tabLayout.selectTabByTag(showTag.secondTag)
    }

    companion object {
        /**
         * This takes no arguments and puts nothing in the fragment's arguments.
         */
        fun newInstance(): PickStockRealtimeBearFragment {
            return PickStockRealtimeBearFragment()
        }
    }
}
