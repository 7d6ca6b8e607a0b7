/*
 * Shows one page of price-volume pick-stock options for either the bull or the bear side in a
 * grid, and toggles an option in the shared view model when it is tapped. newInstance stores the
 * side, page index and page size as fragment arguments, and onViewCreated reads them back. It then
 * collects the shared temporary pick-stock flow, filters each emission to the chosen side, slices
 * out this page and submits it to the adapter. Selection state lives only in the shared view
 * model, not in this fragment.
 */
package com.privovio.superdaytraderk.view.main.chance.strategy.edit.category.official.pricevolume

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.privovio.superdaytraderk.R
import com.privovio.superdaytraderk.databinding.FragmentChanceStrategyEditCategoryContentBinding
import com.privovio.superdaytraderk.view.main.chance.strategy.edit.ChanceStrategyEdit
import com.privovio.superdaytraderk.view.main.chance.strategy.edit.category.shared.ChanceStrategyEditCategoryAdapter
import com.privovio.superdaytraderk.view.main.chance.strategy.edit.category.shared.ChanceStrategyEditCategoryItem
import com.privovio.superdaytraderk.view.main.chance.strategy.edit.shared.ChanceStrategyEditSharedViewModel
import com.privovio.superdaytraderk.view.main.pickstock.PickStockCategory
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class ChanceStrategyEditCategoryOfficialPVContentFragment : Fragment(R.layout.fragment_chance_strategy_edit_category_content) {
    private val sharedViewModel by sharedViewModel<ChanceStrategyEditSharedViewModel>()

    companion object {
        private const val ARG_IS_BULL = "isBull"
        private const val ARG_PAGE_INDEX = "pageIndex"
        private const val ARG_ITEM_COUNT = "itemCount"

        // Values go into arguments rather than constructor parameters so they survive the fragment
        // being recreated by the system.
        fun newInstance(isBull: Boolean, pageIndex: Int, itemCount: Int): Fragment {
            return ChanceStrategyEditCategoryOfficialPVContentFragment().apply {
                arguments = bundleOf(
                    ARG_IS_BULL to isBull,
                    ARG_PAGE_INDEX to pageIndex,
                    ARG_ITEM_COUNT to itemCount
                )
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = FragmentChanceStrategyEditCategoryContentBinding.bind(view)
        // A tap does not change the row locally; the view model is asked to toggle by id, and the
        // row only redraws when the flow emits a new list.
        val adapter = ChanceStrategyEditCategoryAdapter {
            sharedViewModel.togglePickStock(it.id)
        }
        with(binding.recyclerView) {
            this.adapter = adapter
            addItemDecoration(ChanceStrategyEdit.getGridDeco(resources))
        }
        // These are null only when no arguments bundle exists; a missing key yields false or 0
        // instead.
        val isBull = arguments?.getBoolean(ARG_IS_BULL)
        val pageIndex = arguments?.getInt(ARG_PAGE_INDEX)
        val itemCount = arguments?.getInt(ARG_ITEM_COUNT)
        viewLifecycleOwner.lifecycleScope.launch {
            // collectLatest cancels work on an older emission when a newer list arrives.
            sharedViewModel.tmpPickStocksFlow.collectLatest {
                if (isBull != null && pageIndex != null && itemCount != null) {
                    // Keep only bull or bear price-volume items, then take this page's slice
                    val items = it.filter { item ->
                        if (isBull) item.category is PickStockCategory.PV.Bull else item.category is PickStockCategory.PV.Bear
                    }.chunked(itemCount).getOrNull(pageIndex)
                    // With 10 matching items and itemCount 4, the chunks hold 4, 4 and 2 items, so
                    // pageIndex 2 gets the last two. A pageIndex of 3 gets null, and the adapter
                    // keeps whatever list it showed before. chunked requires itemCount to be
                    // positive.
                    if (items != null) {
                        adapter.submitList(items.map { item ->
                            ChanceStrategyEditCategoryItem(
                                item.category.key,
                                item.category.display,
                                item.isSelected
                            )
                        })
                    }
                }
            }
        }
    }
}
