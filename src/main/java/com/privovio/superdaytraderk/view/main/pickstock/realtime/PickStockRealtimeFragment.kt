/*
 * Hosts a tabbed ViewPager2 of realtime stock pick pages and routes an incoming pick tag to the
 * matching child page. onViewCreated binds the layout, links the tabs to the pager, feeds it
 * PickStockRealtimePage.displays, and recolours the tab indicator from each selected tab's tag.
 * setupShowTag selects a tab, then waits for the bull or bear child fragment to exist and forwards
 * the tag to it. onResume and onPause send a paired start and end timed event for this pager.
 */
package com.privovio.superdaytraderk.view.main.pickstock.realtime

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.privovio.superdaytraderk.R
import com.privovio.superdaytraderk.databinding.FragmentPickStockBullBearBinding
import com.privovio.superdaytraderk.ext.selectTabByTag
import com.privovio.superdaytraderk.ext.setupWithViewPager2
import com.privovio.superdaytraderk.internal.RequestFailedException
import com.privovio.superdaytraderk.stuff.appevent.TimedEndEvent
import com.privovio.superdaytraderk.stuff.appevent.TimedEvent
import com.privovio.superdaytraderk.stuff.appevent.TimedStartEvent
import com.privovio.superdaytraderk.stuff.appevent.usecase.AppEventUseCase
import com.privovio.superdaytraderk.stuff.viewpager.CommonFragmentStateAdapter
import com.privovio.superdaytraderk.view.main.pickstock.PickStockTag
import com.privovio.superdaytraderk.view.main.pickstock.realtime.bear.PickStockRealtimeBearFragment
import com.privovio.superdaytraderk.view.main.pickstock.realtime.bull.PickStockRealtimeBullFragment
import com.google.android.material.tabs.TabLayout
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.retry
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject

class PickStockRealtimeFragment :
    Fragment(R.layout.fragment_pick_stock_bull_bear) {

    /**
     * Backing field for the view binding. It is set in onViewCreated and cleared in onDestroyView,
     * so the fragment does not hold the view tree after it is destroyed.
     */
    private var _binding: FragmentPickStockBullBearBinding? = null
    /**
     * Throws if read before onViewCreated or after onDestroyView.
     */
    private val binding get() = _binding!!

    private val appEventUseCase: AppEventUseCase by inject()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding = FragmentPickStockBullBearBinding.bind(view)

        // The listener reads the page stored in tab.tag by the tab configurator below. A tab whose
        // tag is not a PickStockRealtimePage leaves the indicator colour unchanged.
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                (tab.tag as? PickStockRealtimePage)?.setSelectedTabIndicatorColor(binding.tabLayout)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) = Unit

            override fun onTabReselected(tab: TabLayout.Tab) = Unit
        })
        val adapter = CommonFragmentStateAdapter(this)
        binding.viewPager2.adapter = adapter
        // Swiping is turned off, so pages change only through tab selection, including
        // selectTabByTag in setupShowTag.
        binding.viewPager2.isUserInputEnabled = false
        val displays = PickStockRealtimePage.displays
        // The tab at position n gets displays[n] as its tag and title, so the tab order matches
        // the list submitted to the adapter.
        binding.tabLayout.setupWithViewPager2(binding.viewPager2) { tab, position ->
            val display = displays[position]
            tab.tag = display
            tab.text = display.title
        }
        adapter.submitList(
            displays
        )
    }

    override fun onResume() {
        super.onResume()
        // The start event is sent after super.onResume and the end event before super.onPause, so
        // each visible period yields one start/end pair.
        appEventUseCase.onEvent(TimedStartEvent(TimedEvent.PickStockPagerEnter.Realtime))
    }

    override fun onPause() {
        appEventUseCase.onEvent(TimedEndEvent(TimedEvent.PickStockPagerEnter.Realtime))
        super.onPause()
    }

    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }

    /**
     * Reads binding and viewLifecycleOwner, so it must be called only while the view exists. Tags
     * other than RealtimeBull and RealtimeBear are ignored.
     */
    fun setupShowTag(showTag: PickStockTag) {
        when (showTag) {
            is PickStockTag.RealtimeBull -> {
                binding.tabLayout.selectTabByTag(showTag.firstTag)

                // The child fragment may not exist yet right after its tab is selected. The flow
                // reads the current child list and turns a missing fragment into
                // RequestFailedException. retry then re-runs the whole flow with no delay or limit
                // until the fragment appears, and the coroutine is cancelled when the view is
                // destroyed. The lookup runs on Dispatchers.Default, while the collect block runs
                // in the lifecycle scope.
                viewLifecycleOwner.lifecycleScope.launch {
                    flow {
                        val fragment =
                            childFragmentManager.fragments.filterIsInstance<PickStockRealtimeBullFragment>().firstOrNull()
                        emit(fragment)
                    }.mapLatest { fragment ->
                        fragment
                            ?: throw RequestFailedException()
                    }.retry {
                        // 無限retryLatest直到重試到我就可以加載的page
                        it is RequestFailedException
                    }.flowOn(Dispatchers.Default)
                        .collectLatest {
                            // Hands the original tag to the child fragment that was found.
                            it.setupShowTag(showTag)
                        }
                }
            }

            is PickStockTag.RealtimeBear -> {
                binding.tabLayout.selectTabByTag(showTag.firstTag)

                // Same lookup and retry as the bull branch, but it waits for
                // PickStockRealtimeBearFragment.
                viewLifecycleOwner.lifecycleScope.launch {
                    flow {
                        val fragment =
                            childFragmentManager.fragments.filterIsInstance<PickStockRealtimeBearFragment>().firstOrNull()
                        emit(fragment)
                    }.mapLatest { fragment ->
                        fragment
                            ?: throw RequestFailedException()
                    }.retry {
                        // 無限retryLatest直到重試到我就可以加載的page
                        it is RequestFailedException
                    }.flowOn(Dispatchers.Default)
                        .collectLatest {
                            it.setupShowTag(showTag)
                        }
                }
            }

            else -> Unit
        }
    }

    companion object {
        fun newInstance() = PickStockRealtimeFragment()
    }
}
