/*
 * Shows the chip pick-stock pages as tabs over a ViewPager2, and holds the view binding only while
 * the view exists. onViewCreated fills both the tabs and the pager adapter from
 * PickStockChipPage.displays, and it reports each tab switch by page title. onResume and onPause
 * mark the visible span with timed start and end events. setupShowTag selects a page once the view
 * is built.
 */
package com.privovio.superdaytraderk.view.main.pickstock.chip

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.privovio.superdaytraderk.R
import com.privovio.superdaytraderk.databinding.FragmentPickStockContentBinding
import com.privovio.superdaytraderk.ext.applyScrollHint
import com.privovio.superdaytraderk.ext.selectTabByTag
import com.privovio.superdaytraderk.ext.setupWithViewPager2
import com.privovio.superdaytraderk.stuff.appevent.Event
import com.privovio.superdaytraderk.stuff.appevent.TimedEndEvent
import com.privovio.superdaytraderk.stuff.appevent.TimedEvent
import com.privovio.superdaytraderk.stuff.appevent.TimedStartEvent
import com.privovio.superdaytraderk.stuff.appevent.usecase.AppEventUseCase
import com.privovio.superdaytraderk.stuff.viewpager.CommonFragmentStateAdapter
import com.privovio.superdaytraderk.view.main.pickstock.PickStockTag
import com.google.android.material.tabs.TabLayout
import org.koin.android.ext.android.inject

class PickStockChipFragment : Fragment(R.layout.fragment_pick_stock_content) {

    companion object {
        fun newInstance() = PickStockChipFragment()
    }

    private var _binding: FragmentPickStockContentBinding? = null
    /**
     * Valid only between onViewCreated and onDestroyView. Reading it outside that window throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!

    private val appEventUseCase: AppEventUseCase by inject()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Later steps and setupShowTag read binding, so it is set before anything else touches the
        // view.
        _binding = FragmentPickStockContentBinding.bind(view)

        binding.tabLayout.applyScrollHint(
                startScrollHintView = binding.startScrollHintView,
                endScrollHintView = binding.endScrollHintView
        )

        val adapter = CommonFragmentStateAdapter(this)
        binding.viewPager2.adapter = adapter
        // Swiping is off, so pages change only through the tabs.
        binding.viewPager2.isUserInputEnabled = false

        // The same list feeds the tab labels and the adapter. The tab lambda indexes it by
        // position, so both must use the same list in the same order.
        val displays = PickStockChipPage.displays
        binding.tabLayout.setupWithViewPager2(binding.viewPager2) { tab, position ->
            displays[position].also { page ->
                tab.tag = page
                tab.text = page.title
            }
        }
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // The safe cast means a tab without a PickStockChipPage tag sends no event.
                val chipPage = tab?.tag as? PickStockChipPage
                chipPage?.let { page ->
                    appEventUseCase.onEvent(Event.PickStockPageTabSwitch.Chip(page.title))
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) = Unit
            override fun onTabReselected(tab: TabLayout.Tab?) = Unit
        })

        adapter.submitList(displays)
    }

    override fun onResume() {
        super.onResume()

        appEventUseCase.onEvent(event = TimedStartEvent(TimedEvent.PickStockPagerEnter.Chip))
    }

    override fun onPause() {
        // Sent before super.onPause so that it pairs with the start event sent on each resume.
        appEventUseCase.onEvent(event = TimedEndEvent(TimedEvent.PickStockPagerEnter.Chip))

        super.onPause()
    }

    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        _binding = null
        super.onDestroy()
    }

    /**
     * Set which [PickStockChipPage] tab to show.
     */
    fun setupShowTag(showTag: PickStockTag.Chip) {
        // Reads binding, so this throws a NullPointerException if called before onViewCreated or
        // after onDestroyView.
        binding.tabLayout.selectTabByTag(showTag.tag)
    }
}
