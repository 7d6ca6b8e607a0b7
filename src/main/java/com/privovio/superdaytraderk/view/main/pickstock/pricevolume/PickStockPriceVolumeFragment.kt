/*
 * Hosts the price-volume tab strip and a ViewPager2 whose pages come from
 * PickStockPriceVolumePage.displays, with each tab tagged with its page object. onViewCreated
 * binds the view, builds the adapter and the tabs, and recolors the tab indicator whenever a tab
 * is selected. onResume and onPause send a matching pair of timed start and end events.
 * setupShowTag selects the tab named by the tag. It then repeatedly queries the child fragment
 * manager until the matching bull or bear child fragment exists, and passes the same tag on to
 * that child.
 */
package com.privovio.superdaytraderk.view.main.pickstock.pricevolume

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
import com.privovio.superdaytraderk.view.main.pickstock.pricevolume.bear.PickStockPriceVolumeBearFragment
import com.privovio.superdaytraderk.view.main.pickstock.pricevolume.bull.PickStockPriceVolumeBullFragment
import com.google.android.material.tabs.TabLayout
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.retry
import org.koin.android.ext.android.inject

class PickStockPriceVolumeFragment : Fragment(R.layout.fragment_pick_stock_bull_bear) {

    private var _binding: FragmentPickStockBullBearBinding? = null
    /**
     * Throws if read before onViewCreated or after onDestroyView, so setupShowTag must only be
     * called while the view exists.
     */
    private val binding get() = _binding!!

    private val appEventUseCase: AppEventUseCase by inject()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding = FragmentPickStockBullBearBinding.bind(view)
        with(binding) {
            // The indicator color comes from the selected tab's page object. A tab whose tag is
            // not a PickStockPriceVolumePage leaves the color unchanged because of the safe cast.
            tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab) {
                    (tab.tag as? PickStockPriceVolumePage)?.setSelectedTabIndicatorColor(tabLayout)
                }

                override fun onTabUnselected(tab: TabLayout.Tab) = Unit

                override fun onTabReselected(tab: TabLayout.Tab) = Unit
            })
            val adapter = CommonFragmentStateAdapter(this@PickStockPriceVolumeFragment)
            viewPager2.adapter = adapter
            // Swiping is disabled, so pages change only through tab selection.
            viewPager2.isUserInputEnabled = false
            val displays = PickStockPriceVolumePage.displays
            // The tab at a given position is tied to the page at the same index of displays.
            // Because the adapter receives the same list, tab i and page i always match.
            tabLayout.setupWithViewPager2(viewPager2) { tab, position ->
                val page = displays[position]
                tab.tag = page
                tab.text = page.title
            }
            adapter.submitList(displays)
        }
    }

    override fun onResume() {
        super.onResume()
        // Starts the timed event each time the page becomes visible. onPause closes it, so every
        // resume/pause cycle yields one start and one end.
        appEventUseCase.onEvent(TimedStartEvent(TimedEvent.PickStockPagerEnter.PriceVolume))
    }

    override fun onPause() {
        // The end event is sent before super.onPause, while the fragment is still resumed.
        appEventUseCase.onEvent(TimedEndEvent(TimedEvent.PickStockPagerEnter.PriceVolume))
        super.onPause()
    }

    override fun onDestroyView() {
        // Drops the view references once the view is gone; any later use of binding throws.
        _binding = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        _binding = null
        super.onDestroy()
    }

    fun setupShowTag(showTag: PickStockTag) {
        when (showTag) {
            is PickStockTag.PriceVolumeBull -> {
                with(binding) {
                    // Selects the tab first. The child page fragment may not be attached yet,
                    // which is why the lookup below repeats.
                    tabLayout.selectTabByTag(showTag.firstTag)
                    // Keeps retrying until the child page fragment has been attached.
                    viewLifecycleOwner.lifecycleScope.launch {
                        // Emits the first attached bull child fragment, or null if none exists
                        // yet.
                        flow {
                            emit(
                                childFragmentManager.fragments
                                    .asSequence()
                                    .filterIsInstance<PickStockPriceVolumeBullFragment>()
                                    .firstOrNull()
                            )
                        }.mapLatest {
                            when (it) {
                                // Turns "not attached yet" into a RequestFailedException so that
                                // retry re-runs the flow block and queries the fragments again.
                                null -> throw RequestFailedException()
                                else -> it
                            }
                        }.retry {
                            // Only this exception triggers a retry. Retries have no limit and no
                            // delay; any other exception ends the flow and reaches the launching
                            // coroutine. The loop stops when viewLifecycleOwner's scope is
                            // cancelled.
                            when (it) {
                                is RequestFailedException -> true
                                else -> false
                            }
                        }.flowOn(Dispatchers.Default)
                            .collectLatest {
                                // flowOn affects only the upstream stages, so the lookup runs on
                                // Dispatchers.Default while this call runs in the lifecycleScope
                                // coroutine.
                                it.setupShowTag(showTag)
                            }
                    }
                }
            }
            is PickStockTag.PriceVolumeBear -> {
                with(binding) {
                    // Mirrors the bull branch but waits for a PickStockPriceVolumeBearFragment.
                    tabLayout.selectTabByTag(showTag.firstTag)
                    // Keeps retrying until the child page fragment has been attached.
                    viewLifecycleOwner.lifecycleScope.launch {
                        flow {
                            emit(
                                childFragmentManager.fragments
                                    .asSequence()
                                    .filterIsInstance<PickStockPriceVolumeBearFragment>()
                                    .firstOrNull()
                            )
                        }.mapLatest {
                            when (it) {
                                null -> throw RequestFailedException()
                                else -> it
                            }
                        }.retry {
                            when (it) {
                                is RequestFailedException -> true
                                else -> false
                            }
                        }.flowOn(Dispatchers.Default)
                            .collectLatest {
                                it.setupShowTag(showTag)
                            }
                    }
                }
            }
            else -> Unit
        }
    }

    companion object {
        /**
         * Takes no arguments. The page to show is chosen later through setupShowTag.
         */
        fun newInstance(): PickStockPriceVolumeFragment {
            return PickStockPriceVolumeFragment()
        }
    }
}
