/*
 * Shows one custom group's quotation list with sortable column headers, opening the stock page,
 * the purchase screen or search from it. Header taps ask a view model, created with the group id,
 * to sort. While the view is resumed, three coroutines read the view model's state to drive the
 * loading overlay, the sort indicator and the list. The fragment also calls the view model's
 * resume and pause. A nullable flag shared by the header clicks, the list's touch listener and the
 * list-update callback decides whether the list jumps to its first row after an update.
 */
package com.privovio.superdaytraderk.view.main.customgroup.quotation.normal

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.privovio.superdaytraderk.R
import com.privovio.superdaytraderk.databinding.FragmentCustomGroupQuotationNormalBinding
import com.privovio.superdaytraderk.ext.addListDividerDecoration
import com.privovio.superdaytraderk.ext.resetSortDrawable
import com.privovio.superdaytraderk.ext.scrollToFirst
import com.privovio.superdaytraderk.view.main.customgroup.quotation.shared.CustomGroupQuotationAdapter
import com.privovio.superdaytraderk.view.main.customgroup.quotation.shared.CustomGroupQuotationSortOption
import com.privovio.superdaytraderk.view.main.customgroup.quotation.shared.CustomGroupQuotationStrategy
import com.privovio.superdaytraderk.view.other.iab.IabActivity
import com.privovio.superdaytraderk.view.search.SearchActivity
import com.privovio.superdaytraderk.view.stock.StockActivity
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.mapNotNull
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class CustomGroupQuotationNormalFragment : Fragment(R.layout.fragment_custom_group_quotation_normal) {

    companion object {
        private const val ARG_GROUP_ID = "ARG_GROUP_ID"

        /**
         * Puts the group id in the fragment arguments so it is still there when the system
         * recreates the fragment; groupId reads it back.
         */
        fun newInstance(groupId: String): CustomGroupQuotationNormalFragment {
            val fragment = CustomGroupQuotationNormalFragment()

            val bundle = bundleOf(ARG_GROUP_ID to groupId)
            fragment.arguments = bundle

            return fragment
        }
    }

    private val groupId: String by lazy {
        // A missing argument gives an empty id rather than null, and the view model is still
        // created with it.
        arguments?.getString(ARG_GROUP_ID).orEmpty()
    }

    /**
     * The group id goes to Koin as a parameter, so the arguments are read when the view model is
     * first accessed.
     */
    private val viewModel: CustomGroupQuotationNormalViewModel by viewModel {
        parametersOf(groupId)
    }

    private var _binding: FragmentCustomGroupQuotationNormalBinding? = null

    /**
     * get() is valid only between onCreateView and onDestroyView.
     */
    private val binding: FragmentCustomGroupQuotationNormalBinding
        get() = _binding!!

    /**
     * Has three states. Null means no interaction yet, so every list update scrolls to the top.
     * True means scroll once on the next update and then switch to false. False keeps the user's
     * scroll position.
     */
    private var isScrollToTop: Boolean? = null

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        _binding = FragmentCustomGroupQuotationNormalBinding.bind(view)

        // Each header cell maps to one sort option. A tap sets the flag so the re-sorted list is
        // shown from its first row.
        listOf(
            binding.stockFrameLayout to CustomGroupQuotationSortOption.StockId,
            binding.priceFrameLayout to CustomGroupQuotationSortOption.Price,
            binding.changedFrameLayout to CustomGroupQuotationSortOption.QuoteChanged,
            binding.volumeFrameLayout to CustomGroupQuotationSortOption.Volume,
            binding.signalFrameLayout to CustomGroupQuotationSortOption.Signal
        ).forEach { (viewGroup, sortOption) ->
            viewGroup.setOnClickListener {
                isScrollToTop = true

                viewModel.sort(option = sortOption)
            }
        }

        // A row opens the stock page only when its item is available; otherwise the purchase
        // screen opens instead.
        val adapter = CustomGroupQuotationAdapter { item ->
            val targetStock = item.let { targetStock ->
                if (targetStock.isAvailable) targetStock.stockId else null
            }

            val intent = targetStock?.let { stockId ->
                StockActivity.createIntent(
                    context = requireContext(),
                    stockId = stockId,
                    from = "自選股TAB"
                )
            } ?: IabActivity.createIntent(requireContext())

            startActivity(intent)
        }

        binding.recyclerView.apply {
            // Any touch on the list clears the flag, so later price updates don't yank the user
            // back to the top. Passing the event on to v.onTouchEvent keeps normal touch handling.
            setOnTouchListener { v, event ->
                isScrollToTop = false

                v.onTouchEvent(event)
            }

            this.adapter = adapter

            addListDividerDecoration()
        }

        binding.addMaterialBtn.setOnClickListener {
            val intent = SearchActivity.createIntent(
                context = requireContext(),
                groupId = groupId
            )

            startActivity(intent)
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // The collectors start on resume and are cancelled when the fragment leaves RESUMED,
            // so they run only between the view model's resume and pause calls.
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                launch {
                    // A null state is treated as still loading.
                    val isLoading = viewModel.state.mapLatest { it == null }

                    isLoading.collectLatest {
                        binding.loadingInclude.root.visibility = if (it) {
                            View.VISIBLE
                        } else {
                            View.GONE
                        }
                    }
                }

                launch {
                    val sortStrategy = viewModel
                        .state
                        .mapNotNull { it?.sortStrategy }

                    // All five headers are reset first, so at most one column shows an indicator.
                    // A strategy outside the five cases leaves every header reset.
                    sortStrategy.collectLatest { strategy ->
                        listOf(
                            binding.stockTextView,
                            binding.priceTextView,
                            binding.changedTextView,
                            binding.volumeTextView,
                            binding.signalTextView
                        ).forEach { it.resetSortDrawable() }

                        val targetSort = when (strategy) {
                            is CustomGroupQuotationStrategy.StockId -> binding.stockTextView
                            is CustomGroupQuotationStrategy.Price -> binding.priceTextView
                            is CustomGroupQuotationStrategy.QuoteChange -> binding.changedTextView
                            is CustomGroupQuotationStrategy.Volume -> binding.volumeTextView
                            is CustomGroupQuotationStrategy.Signal -> binding.signalTextView
                            else -> null
                        }

                        targetSort?.let(strategy::setSortDrawable)
                    }
                }

                launch {
                    val sortedItems = viewModel
                        .state
                        .mapNotNull { it?.items }

                    sortedItems.collectLatest {
                        binding.emptyLinearLayout.visibility = if (it.isEmpty()) {
                            View.VISIBLE
                        } else {
                            View.GONE
                        }

                        // The callback runs after the new list is applied and may run after the
                        // view is destroyed, so _binding is read as nullable. For example, after a
                        // Price tap the flag is true, so the list scrolls and the flag becomes
                        // false; the next update leaves the position alone; with null, every
                        // update scrolls.
                        adapter.submitList(it) {
                            isScrollToTop?.let { isScroll ->
                                if (isScroll) {
                                    _binding?.recyclerView?.scrollToFirst()

                                    isScrollToTop = false
                                }
                            } ?: _binding?.recyclerView?.scrollToFirst()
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
        // The view model is paused before super.onPause, while the fragment is still resumed.
        viewModel.pause()

        super.onPause()
    }

    override fun onDestroyView() {
        // Consider not storing the binding instance in a field, if not needed.
        _binding = null

        super.onDestroyView()
    }
}
