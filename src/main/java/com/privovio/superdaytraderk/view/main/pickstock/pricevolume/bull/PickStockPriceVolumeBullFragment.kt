/*
 * Hosts the bullish price-volume screens as tabs over a ViewPager2, with one tab per
 * PickStockPriceVolumeBullPage, and reports each tab switch through AppEventUseCase. onViewCreated
 * binds the view, sets up the pager and tabs, then submits the page list. Each tab's tag holds its
 * page constant, so the selection listener and setupShowTag can work from tags instead of
 * positions. The binding exists only between onViewCreated and onDestroyView.
 */
package com.privovio.superdaytraderk.view.main.pickstock.pricevolume.bull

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

class PickStockPriceVolumeBullFragment : Fragment(R.layout.fragment_pick_stock_content) {

    /**
     * Set only while the view exists and cleared in onDestroyView, so the fragment does not keep
     * the destroyed view hierarchy.
     */
    private var _binding: FragmentPickStockContentBinding? = null

    private val binding get() = _binding!!

    private val appEventUseCase: AppEventUseCase by inject()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding = FragmentPickStockContentBinding.bind(view)

        binding.tabLayout.applyScrollHint(
            startScrollHintView = binding.startScrollHintView,
            endScrollHintView = binding.endScrollHintView
        )

        val fragmentStateAdapter = CommonFragmentStateAdapter(this)
        binding.viewPager2.apply {
            // Swiping is turned off, so the visible page changes only when a tab is selected.
            isUserInputEnabled = false
            adapter = fragmentStateAdapter
        }

        // This is the same list submitted to the adapter at the end, so tab index i and adapter
        // position i refer to the same page.
        val pages = PickStockPriceVolumeBullPage.displays
        binding.tabLayout.setupWithViewPager2(binding.viewPager2) { tab, index ->
            val page = pages[index]
            tab.tag = page
            tab.text = page.title
        }
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // A tab whose tag is missing or is not a page is skipped and produces no event.
                val page = tab?.tag as? PickStockPriceVolumeBullPage
                page?.let {
                    val event = Event.PickStockPageTabSwitch.PriceVolume(it.title)
                    appEventUseCase.onEvent(event)
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) = Unit

            override fun onTabReselected(tab: TabLayout.Tab?) = Unit
        })

        fragmentStateAdapter.submitList(pages)
    }

    override fun onDestroyView() {
        // Cleared before super, so any later use of binding throws instead of touching a stale
        // view.
        _binding = null
        super.onDestroyView()
    }

    /**
     * Needs the view to exist; calling it before onViewCreated or after onDestroyView throws.
     */
    fun setupShowTag(showTag: PickStockTag.PriceVolumeBull) {
        binding.tabLayout.selectTabByTag(showTag.secondTag)
    }

    companion object {

        fun newInstance(): PickStockPriceVolumeBullFragment {
            return PickStockPriceVolumeBullFragment()
        }
    }
}
