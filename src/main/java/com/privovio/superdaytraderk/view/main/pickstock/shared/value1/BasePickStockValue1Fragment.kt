/*
 * Shows a sortable stock list under four column headers, while subclasses supply the view model,
 * the last header's text and how that column's number is written into a cell. A header click asks
 * the view model to sort and marks the list to jump to the top; touching the list clears that
 * mark. While the fragment is resumed, three coroutines read the view model's state: a null state
 * shows the loading view, the sort strategy puts the sort arrow on one header, and the items feed
 * the adapter and the empty message.
 */
package com.privovio.superdaytraderk.view.main.pickstock.shared.value1

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.privovio.superdaytraderk.R
import com.privovio.superdaytraderk.databinding.FragmentPickStockDetailBinding
import com.privovio.superdaytraderk.ext.addListDividerDecoration
import com.privovio.superdaytraderk.ext.resetSortDrawable
import com.privovio.superdaytraderk.ext.scrollToFirst
import com.privovio.superdaytraderk.view.main.pickstock.shared.BasePickStockViewModel
import com.privovio.superdaytraderk.view.main.pickstock.shared.PickStockAdapter
import com.privovio.superdaytraderk.view.main.pickstock.shared.PickStockPageType
import com.privovio.superdaytraderk.view.main.pickstock.shared.PickStockSortOption
import com.privovio.superdaytraderk.view.main.pickstock.shared.PickStockStrategy
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch

abstract class BasePickStockValue1Fragment :
    Fragment(R.layout.fragment_pick_stock_detail) {

    private var _binding: FragmentPickStockDetailBinding? = null

    /**
     * Throws IllegalStateException if read before onViewCreated or after onDestroyView, since
     * _binding is null then.
     */
    private val binding: FragmentPickStockDetailBinding
        get() = checkNotNull(_binding)

    /**
     * While null (no header click or list touch yet), every new list scrolls to the first row;
     * true scrolls once after the next list and then becomes false; false leaves the position
     * alone.
     */
    private var isScrollToTop: Boolean? = null

    abstract val viewModel: BasePickStockViewModel

    abstract val valueHeaderName: String

    /**
     * Handed to the adapter through PickStockPageType.Value1 to fill each row's last column.
     */
    abstract val applyValue: (TextView, Number) -> Unit

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding = FragmentPickStockDetailBinding.bind(view)

        with(binding) {
            stockTextView.text = "股票"
            priceTextView.text = "股價"
            value1TextView.text = "漲跌幅"
            value2TextView.text = valueHeaderName

            // The third header sorts by QuoteChanged, and the fourth one, named by the subclass,
            // sorts by Value1.
            listOf(
                stockFrameLayout to PickStockSortOption.StockId,
                priceFrameLayout to PickStockSortOption.Price,
                value1FrameLayout to PickStockSortOption.QuoteChanged,
                value2FrameLayout to PickStockSortOption.Value1
            ).forEach { (layout, option) ->
                layout.setOnClickListener {
                    // Set before sort so the list that the sort produces scrolls back to the top.
                    isScrollToTop = true
                    viewModel.sort(option)
                }
            }
        }

        val adapter = PickStockAdapter(PickStockPageType.Value1(applyValue))
        binding.recyclerView.apply {
            // Passing the event on to v.onTouchEvent keeps normal scrolling, and any touch cancels
            // a pending jump so the user is not pulled back to the top.
            setOnTouchListener { v, event ->
                isScrollToTop = false
                v.onTouchEvent(event)
            }
            this.adapter = adapter
            addListDividerDecoration()
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // The collectors are cancelled on pause and restarted on resume, collecting the state
            // again each time.
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                launch {
                    viewModel
                        .state
                        .mapLatest { it == null }
                        .collectLatest { isLoading ->
                            binding.loadingInclude.root.isVisible = isLoading
                        }
                }
                launch {
                    // mapNotNull skips a null state or strategy, so the arrows keep their last
                    // look while loading.
                    viewModel
                        .state
                        .mapNotNull { it?.sortStrategy }
                        .collectLatest { strategy ->
                            listOf(
                                binding.stockTextView,
                                binding.priceTextView,
                                binding.value1TextView,
                                binding.value2TextView
                            ).forEach(TextView::resetSortDrawable)

                            // Every arrow was cleared above, so at most one header shows one;
                            // strategy types not listed leave all four plain.
                            when (strategy) {
                                is PickStockStrategy.StockId -> binding.stockTextView
                                is PickStockStrategy.Price -> binding.priceTextView
                                is PickStockStrategy.QuoteChange -> binding.value1TextView
                                is PickStockStrategy.Value1 -> binding.value2TextView
                                else -> null
                            }?.also(strategy::setSortDrawable)
                        }
                }
                launch {
                    viewModel
                        .state
                        .mapNotNull { it?.items }
                        .collectLatest { items ->
                            binding.emptyTextView.isVisible = items.isEmpty()
                            // The callback runs after the list is applied and may run after the
                            // view is gone, hence the _binding null checks below.
                            adapter.submitList(items) {
                                // Scroll to top on the first list or right after a sort click
                                when (isScrollToTop) {
                                    null -> _binding?.recyclerView?.scrollToFirst()
                                    true -> {
                                        _binding?.recyclerView?.scrollToFirst()
                                        isScrollToTop = false
                                    }
                                    else -> Unit
                                }
                            }
                        }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        viewModel.resume()
    }

    override fun onPause() {
        viewModel.pause()
        super.onPause()
    }

    override fun onDestroyView() {
        // The fragment can outlive its view, so the binding is dropped here to release the old
        // views.
        _binding = null
        super.onDestroyView()
    }
}
