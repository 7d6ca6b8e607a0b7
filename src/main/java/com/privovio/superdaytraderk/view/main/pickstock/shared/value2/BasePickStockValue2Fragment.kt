/*
 * Shows a stock-picking list with four sortable columns, two of which display values formatted by
 * callbacks the subclass supplies. A subclass provides the two formatters, the two header labels
 * and the view model. The base class binds the layout, wires header taps to viewModel.sort and
 * passes the formatters to a PickStockAdapter. While the view is resumed, three coroutines read
 * viewModel.state: a null state shows the loading view, and a non-null state's sortStrategy and
 * items drive the header drawables and the list.
 */
package com.privovio.superdaytraderk.view.main.pickstock.shared.value2

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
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

/**
 * 選股分頁子頁面: 兩個數據型
 */
abstract class BasePickStockValue2Fragment : Fragment(R.layout.fragment_pick_stock_detail) {

    /**
     * 數值1設定回撥
     */
    abstract val applyValue1: (TextView, @JvmSuppressWildcards Number) -> Unit

    /**
     * 數值2設定回撥
     */
    abstract val applyValue2: (TextView, @JvmSuppressWildcards Number) -> Unit

    /**
     * 數值1表頭字樣
     */
    abstract val value1HeaderName: CharSequence

    /**
     * 數值2表頭字樣
     */
    abstract val value2HeaderName: CharSequence

    abstract val viewModel: BasePickStockViewModel

    private var _binding: FragmentPickStockDetailBinding?=null
    /**
     * The getter throws if used before onViewCreated or after onDestroyView, so callbacks that may
     * run after the view is gone use _binding? instead.
     */
    private val binding: FragmentPickStockDetailBinding
            get() = _binding!!

    /**
     * 是否要捲動到首筆, 空=捲動到首筆, true=滾到首筆後改為false, false=不捲動
     */
    private var isScrollToTop: Boolean?=null

    override fun onViewCreated(view : View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding = FragmentPickStockDetailBinding.bind(view)

        binding.apply {
            stockTextView.text = "股票"
            priceTextView.text = "股價"
            value1TextView.text = value1HeaderName
            value2TextView.text = value2HeaderName

            // Each header container is paired with the sort option it triggers. A tap sets
            // isScrollToTop to true so the re-sorted list is shown from its first row.
            val headers: List<Pair<FrameLayout, PickStockSortOption>> = listOf(
                stockFrameLayout to PickStockSortOption.StockId,
                priceFrameLayout to PickStockSortOption.QuoteChanged,
                value1FrameLayout to PickStockSortOption.Value1,
                value2FrameLayout to PickStockSortOption.Value2
            )

            headers.forEach {
                val view = it.first
                val sortOption = it.second
                view.setOnClickListener {
                    //需滾動到首筆
                    isScrollToTop = true
                    //觸發排序
                    viewModel.sort(sortOption)
                }
            }
        }

        val adapter = PickStockAdapter(
            PickStockPageType.Value2(
                applyValue1 = applyValue1,
                applyValue2 = applyValue2
            )
        )

        binding.recyclerView.apply {
            // Any touch on the list sets the flag to false, so a user who has scrolled keeps their
            // position on later updates. Returning v.onTouchEvent(event) keeps normal scrolling.
            setOnTouchListener { v, event ->
                isScrollToTop = false
                v.onTouchEvent(event)
            }
            this.adapter = adapter
            addListDividerDecoration()
        }

        // repeatOnLifecycle starts the three collectors each time the view reaches RESUMED and
        // cancels them when it falls below, so nothing is collected while paused.
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.RESUMED) {

                launch {
                    // The state is reduced to whether it is null. The loading overlay is visible
                    // only while the state is null.
                    viewModel.state.mapLatest { state ->
                        state == null
                    }.collectLatest {
                        binding.loadingInclude.root.isVisible = it
                    }
                }

                launch {
                    // Null states are skipped, so during loading the headers keep their last sort
                    // drawables.
                    viewModel.state.mapNotNull { state ->
                        (state ?: return@mapNotNull null).sortStrategy
                    }.collectLatest { strategy ->
                        listOf(
                            binding.stockTextView,
                            binding.priceTextView,
                            binding.value1TextView,
                            binding.value2TextView
                        ).let { list ->
                            list.forEach {
                                // All four headers are cleared first so that at most one header
                                // shows a sort indicator.
                                it.resetSortDrawable()
                            }
                        }.let {
                            // A strategy not listed here maps to null, so every header stays
                            // cleared.
                            when (strategy) {
                                is PickStockStrategy.StockId -> binding.stockTextView
                                is PickStockStrategy.QuoteChange -> binding.priceTextView
                                is PickStockStrategy.Value1 -> binding.value1TextView
                                is PickStockStrategy.Value2 -> binding.value2TextView
                                else -> null
                            }
                        }?.apply {
                            strategy.setSortDrawable(this)
                        }
                    }
                }

                launch {
                    viewModel.state.mapNotNull { state ->
                        (state ?: return@mapNotNull null).items
                    }.collectLatest { items ->
                        binding.emptyTextView.isVisible = items.isEmpty()
                        // The callback runs after the new list is applied, so scrolling targets
                        // the new rows. The view may already be destroyed by then, which is why
                        // _binding? is used.
                        adapter.submitList(items) {
                            // If the flag is null (no tap or touch yet), every update scrolls to
                            // the top. If true, it scrolls once and then becomes false. If false,
                            // the position is kept.
                            when (isScrollToTop) {
                                null -> {
                                    _binding?.recyclerView?.scrollToFirst()
                                }
                                true -> {
                                    _binding?.recyclerView?.scrollToFirst()
                                    isScrollToTop = false
                                }
                                else -> {}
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
        // The view model is paused before super.onPause, which is the reverse of the order used in
        // onResume.
        viewModel.pause()
        super.onPause()
    }

    override fun onDestroyView() {
        // Dropping the binding stops the fragment from holding the destroyed view hierarchy.
        _binding = null
        super.onDestroyView()
    }
}
