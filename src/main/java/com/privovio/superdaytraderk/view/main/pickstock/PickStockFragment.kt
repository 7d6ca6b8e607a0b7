/*
 * Hosts a tab strip over a ViewPager2 of pick-stock pages, opens SearchActivity from the search
 * icon, and logs a timed event for each visible period. setupShowTag selects a tab by its
 * PickStockPage tag. In a coroutine tied to the view lifecycle, it then looks up the matching
 * child fragment in childFragmentManager, repeating until it is found, and passes the tag on to
 * it. Because setupShowTag reads binding and viewLifecycleOwner, it may only be called between
 * onViewCreated and onDestroyView.
 */
package com.privovio.superdaytraderk.view.main.pickstock

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.privovio.superdaytraderk.R
import com.privovio.superdaytraderk.databinding.FragmentPickStockBinding
import com.privovio.superdaytraderk.ext.selectTabByTag
import com.privovio.superdaytraderk.ext.setupWithViewPager2
import com.privovio.superdaytraderk.internal.RequestFailedException
import com.privovio.superdaytraderk.stuff.appevent.TimedEndEvent
import com.privovio.superdaytraderk.stuff.appevent.TimedEvent
import com.privovio.superdaytraderk.stuff.appevent.TimedStartEvent
import com.privovio.superdaytraderk.stuff.appevent.usecase.AppEventUseCase
import com.privovio.superdaytraderk.stuff.viewpager.CommonFragmentStateAdapter
import com.privovio.superdaytraderk.view.main.pickstock.chip.PickStockChipFragment
import com.privovio.superdaytraderk.view.main.pickstock.pricevolume.PickStockPriceVolumeFragment
import com.privovio.superdaytraderk.view.main.pickstock.realtime.PickStockRealtimeFragment
import com.privovio.superdaytraderk.view.search.SearchActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.retry
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject

class PickStockFragment : Fragment(R.layout.fragment_pick_stock) {

    /**
     * Holds the view binding only while the view exists, so the fragment does not keep a destroyed
     * view hierarchy.
     */
    private var _binding: FragmentPickStockBinding? = null
    /**
     * Throws if read before onViewCreated or after onDestroyView, when _binding is null.
     */
    private val binding: FragmentPickStockBinding
        get() = _binding!!

    /**
     * Resolved from Koin on first access, which happens in onResume.
     */
    private val appEventUseCase: AppEventUseCase by inject()

    companion object {

        fun newInstance(): PickStockFragment = PickStockFragment()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding = FragmentPickStockBinding.bind(view)

        binding.apply {
            searchImageView.setOnClickListener {
                startActivity(SearchActivity.createIntent(requireContext()))
            }

            // Passing the fragment itself makes the pages child fragments held by
            // childFragmentManager, which is where setupShowTag searches for them.
            val adapter = CommonFragmentStateAdapter(this@PickStockFragment)
            viewPager2.adapter = adapter
            // Swiping is disabled, so pages change only through tab selection.
            viewPager2.isUserInputEnabled = false
            val pages = PickStockPage.displays
            // Each tab stores its PickStockPage as its tag, and selectTabByTag in setupShowTag
            // matches against that tag. The order of PickStockPage.displays sets both the tab
            // order and the page order.
            tabLayout.setupWithViewPager2(viewPager2) { tab, position ->
                pages[position].also {
                    tab.tag = it
                    tab.text = it.title
                }
            }
            // The adapter is filled only after the tabs are linked to the pager, using the same
            // list the tab callback indexes by position.
            adapter.submitList(pages)

        }
    }

    override fun onResume() {
        super.onResume()
        // The start event here and the end event in onPause bracket each period in which the page
        // is resumed.
        appEventUseCase.onEvent(TimedStartEvent(TimedEvent.MainPage.PickStock))
    }

    override fun onPause() {
        // The end event is sent before super.onPause, while the fragment still counts as resumed.
        appEventUseCase.onEvent(TimedEndEvent(TimedEvent.MainPage.PickStock))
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

    fun setupShowTag(showTag: PickStockTag) {
        // Only the realtime, price-volume and chip variants are handled; every other tag falls to
        // the empty else branch and does nothing.
        when (showTag) {
            is PickStockTag.RealtimeBull, is PickStockTag.RealtimeBear -> {
                binding.tabLayout.selectTabByTag<PickStockPage>(PickStockPage.REALTIME)
                // Retries until the page's child fragment has been attached
                viewLifecycleOwner.lifecycleScope.launch {
                    flow {
                        val pickStockRealtimeFragment =
                            childFragmentManager.fragments
                                .filterIsInstance<PickStockRealtimeFragment>()
                                .firstOrNull()
                        emit(pickStockRealtimeFragment)
                    }
                        .mapLatest {
                            // A null lookup result becomes RequestFailedException. The retry below
                            // then runs the flow block again from the start, repeating the lookup.
                            // No retry count is given, so this continues until the fragment
                            // appears or the view's scope is cancelled.
                            it ?: throw RequestFailedException()
                        }
                        .retry { throwable ->
                            throwable is RequestFailedException
                        }
                        .flowOn(Dispatchers.Default)
                        .collectLatest {
                            // Passes the same showTag on to the realtime page fragment.
                            it.setupShowTag(showTag)
                        }
                }
            }
            is PickStockTag.PriceVolumeBull, is PickStockTag.PriceVolumeBear -> {
                binding.tabLayout.selectTabByTag<PickStockPage>(PickStockPage.PRICE_VOLUME)
                // Retries until the page's child fragment has been attached
                viewLifecycleOwner.lifecycleScope.launch {
                    flow {
                        val pickStockPriceVolumeFragment =
                            childFragmentManager.fragments
                                .filterIsInstance<PickStockPriceVolumeFragment>()
                                .firstOrNull()
                        emit(pickStockPriceVolumeFragment)
                    }
                        .mapLatest {
                            // Same null-to-exception step as the realtime branch, here waiting for
                            // the price-volume fragment.
                            it ?: throw RequestFailedException()
                        }
                        .retry { throwable ->
                            throwable is RequestFailedException
                        }
                        .flowOn(Dispatchers.Default)
                        .collectLatest {
                            // Passes the same showTag on to the price-volume page fragment.
                            it.setupShowTag(showTag)
                        }
                }
            }
            is PickStockTag.Chip -> {
                binding.tabLayout.selectTabByTag<PickStockPage>(PickStockPage.CHIP)
                // Retries until the page's child fragment has been attached
                viewLifecycleOwner.lifecycleScope.launch {
                    flow {
                        val pickStockRealtimeFragment =
                            childFragmentManager.fragments
                                .filterIsInstance<PickStockChipFragment>()
                                .firstOrNull()
                        emit(pickStockRealtimeFragment)
                    }
                        .mapLatest {
                            // Same null-to-exception step, here waiting for the chip fragment.
                            it ?: throw RequestFailedException()
                        }
                        .retry { throwable ->
                            throwable is RequestFailedException
                        }
                        .flowOn(Dispatchers.Default)
                        .collectLatest {
                            // Passes the same showTag on to the chip page fragment.
                            it.setupShowTag(showTag)
                        }
                }
            }
            else -> {

            }
        }
    }
}
