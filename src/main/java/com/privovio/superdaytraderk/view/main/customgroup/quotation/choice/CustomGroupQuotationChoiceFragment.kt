/*
 * Shows the user's intraday custom stock list as a sortable table. Header taps ask the view model
 * to sort, row taps open either a stock page or a purchase page, and a clear-all button asks for
 * confirmation first. While the fragment is resumed, three coroutines collect the view model's
 * state: a null state shows the loading overlay, the sort strategy marks one header, and the item
 * list feeds the adapter and the empty message. The isScrollToTop flag decides whether the list
 * jumps back to its first row after each update.
 */
package com.privovio.superdaytraderk.view.main.customgroup.quotation.choice

import android.os.Bundle
import android.view.View
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.privovio.superdaytraderk.R
import com.privovio.superdaytraderk.databinding.FragmentCustomGroupQuotationChoiceBinding
import com.privovio.superdaytraderk.ext.addListDividerDecoration
import com.privovio.superdaytraderk.ext.resetSortDrawable
import com.privovio.superdaytraderk.ext.scrollToFirst
import com.privovio.superdaytraderk.view.dialog.TwoOptionDialog
import com.privovio.superdaytraderk.view.main.customgroup.quotation.shared.CustomGroupQuotationAdapter
import com.privovio.superdaytraderk.view.main.customgroup.quotation.shared.CustomGroupQuotationSortOption
import com.privovio.superdaytraderk.view.main.customgroup.quotation.shared.CustomGroupQuotationStrategy
import com.privovio.superdaytraderk.view.other.iab.IabActivity
import com.privovio.superdaytraderk.view.stock.StockActivity
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * 自選股 - 自選股里報價頁
 */
class CustomGroupQuotationChoiceFragment : Fragment(R.layout.fragment_custom_group_quotation_choice) {
    private var _binding: FragmentCustomGroupQuotationChoiceBinding? = null
    /**
     * Throws if read before onViewCreated or after onDestroyView. The submitList callback reads
     * _binding instead, because it can run after the view is gone.
     */
    private val binding
        get() = _binding!!
    private val viewModel by viewModel<CustomGroupQuotationChoiceViewModel>()
    /**
     * Has three states. Null means there has been no sort tap or touch yet, so every list update
     * scrolls to the top. True means the next update scrolls once and then sets it to false. False
     * keeps the user's scroll position.
     */
    private var isScrollToTop: Boolean? = null

    companion object {
        fun newInstance(): CustomGroupQuotationChoiceFragment = CustomGroupQuotationChoiceFragment()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding = FragmentCustomGroupQuotationChoiceBinding.bind(view)
        binding.apply {
            clearMaterialButton.setOnClickListener {
                // The lambda receives the dialog. Clearing runs only from the confirming option,
                // and the dialog is dismissed here by hand.
                TwoOptionDialog.show(requireContext(), "全部清除", "清除盤中自選股清單") {
                    viewModel.clearCustomChoices()
                    it.dismiss()
                }
            }
            // Pairs each header cell with its sort option. A tap sets isScrollToTop to true first,
            // so the re-sorted list arrives already marked to show from its first row.
            listOf(
                stockFrameLayout to
                        CustomGroupQuotationSortOption.StockId,
                priceFrameLayout to CustomGroupQuotationSortOption.Price,
                changedFrameLayout to
                        CustomGroupQuotationSortOption.QuoteChanged,
                volumeFrameLayout to CustomGroupQuotationSortOption.Volume,
                signalFrameLayout to CustomGroupQuotationSortOption.Signal
            ).forEach { (layout, option) ->
                layout.setOnClickListener {
                    isScrollToTop = true
                    viewModel.sort(option)
                }
            }
            // 點擊項目：可用時開啟個股頁，否則開啟購買頁
            val adapter = CustomGroupQuotationAdapter {
                startActivity(
                    if (it.isAvailable) {
                        StockActivity.createIntent(
                            context = requireContext(),
                            stockId = it.stockId,
                            from = "自選股TAB"
                        )
                    } else {
                        IabActivity.createIntent(
                            context = requireContext()
                        )
                    }
                )
            }
            recyclerView.apply {
                // Any touch on the list sets isScrollToTop to false, so incoming updates stop
                // moving the list. The listener returns onTouchEvent's result, so normal scrolling
                // still works.
                setOnTouchListener { _, event ->
                    // 手動切換時不要自動回到最上方
                    isScrollToTop = false
                    onTouchEvent(event)
                }
                this.adapter = adapter
                addListDividerDecoration()
            }
            // The outer job ends with the view lifecycle. repeatOnLifecycle is tied to the
            // fragment's own lifecycle, so the three collectors are cancelled when it drops below
            // RESUMED and start again on each resume.
            viewLifecycleOwner.lifecycleScope.launch {
                this@CustomGroupQuotationChoiceFragment.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                    launch {
                        viewModel
                            .state
                            .mapLatest { it == null }
                            .collectLatest {
                                // The overlay is visible only while the state is null, for example
                                // before the first load.
                                loadingInclude.root.isGone = it.not()
                            }
                    }
                    launch {
                        // mapNotNull skips null states and null strategies, so the header
                        // drawables stay as they were while loading.
                        viewModel
                            .state
                            .mapNotNull { it?.sortStrategy }
                            .collectLatest { strategy ->
                                listOf(
                                    stockTextView,
                                    priceTextView,
                                    changedTextView,
                                    volumeTextView,
                                    signalTextView
                                ).forEach { textView ->
                                    textView.resetSortDrawable()
                                }
                                // Only the header that matches the strategy's subtype gets a
                                // drawable. Any other strategy type leaves every header reset.
                                when (strategy) {
                                    is CustomGroupQuotationStrategy.StockId -> {
                                        stockTextView
                                    }
                                    is CustomGroupQuotationStrategy.Price -> {
                                        priceTextView
                                    }
                                    is CustomGroupQuotationStrategy.QuoteChange -> {
                                        changedTextView
                                    }
                                    is CustomGroupQuotationStrategy.Volume -> {
                                        volumeTextView
                                    }
                                    is CustomGroupQuotationStrategy.Signal -> {
                                        signalTextView
                                    }
                                    else -> {
                                        null
                                    }
                                }?.also { textView ->
                                    strategy.setSortDrawable(textView)
                                }
                            }
                    }
                    launch {
                        viewModel
                            .state
                            .filterNotNull()
                            .mapLatest { it.items }
                            .collectLatest {
                                // The message appears only when the item list is empty. Its text
                                // is set on every update.
                                emptyTextView.isVisible = it.isEmpty()
                                emptyTextView.text =
                                    "還沒有盤中自選股票喔~\n快到機會頁找找哪些股票有獲利的機會吧 !"
                                // Scrolling waits for the commit callback, so it acts on the new
                                // list. With isScrollToTop null, every update scrolls to the first
                                // row. With true, it scrolls once and then sets false. With false,
                                // nothing moves.
                                adapter.submitList(it) {
                                    isScrollToTop
                                        ?.also { isScrollToTop ->
                                            if (isScrollToTop) {
                                                _binding?.recyclerView
                                                    ?.scrollToFirst()
                                                // Assigns the field here, because the lambda
                                                // parameter of the same name shadows it.
                                                this@CustomGroupQuotationChoiceFragment
                                                    .isScrollToTop = false
                                            }
                                        }
                                        ?: kotlin.run {
                                            _binding?.recyclerView
                                                ?.scrollToFirst()
                                        }
                                }
                            }
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Paired with pause in onPause. The view model gets resume each time the fragment comes
        // back to the front.
        viewModel.resume()
    }

    override fun onPause() {
        // Called before super.onPause, so the view model is paused while the fragment is still in
        // its resumed state.
        viewModel.pause()
        super.onPause()
    }

    override fun onDestroyView() {
        // Dropping the binding stops the destroyed view from being kept alive. It also makes the
        // later _binding reads in list callbacks become no-ops.
        _binding = null
        super.onDestroyView()
    }
}
