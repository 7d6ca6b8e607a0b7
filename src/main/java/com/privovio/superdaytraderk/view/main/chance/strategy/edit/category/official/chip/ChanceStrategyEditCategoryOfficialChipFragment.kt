/*
 * Shows the chip-category strategy options as a selectable grid. It reads the pick-stock list from
 * a view model shared with its host activity and keeps only entries whose category is a chip
 * category, turning each into a list item. Tapping an item asks the shared view model to toggle
 * that entry, and the flow's next emission redraws the selection.
 */
package com.privovio.superdaytraderk.view.main.chance.strategy.edit.category.official.chip

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.privovio.superdaytraderk.R
import com.privovio.superdaytraderk.databinding.FragmentChanceStrategyEditCategoryOfficialChipBinding
import com.privovio.superdaytraderk.view.main.chance.strategy.edit.ChanceStrategyEdit
import com.privovio.superdaytraderk.view.main.chance.strategy.edit.category.shared.ChanceStrategyEditCategoryAdapter
import com.privovio.superdaytraderk.view.main.chance.strategy.edit.category.shared.ChanceStrategyEditCategoryItem
import com.privovio.superdaytraderk.view.main.chance.strategy.edit.shared.ChanceStrategyEditSharedViewModel
import com.privovio.superdaytraderk.view.main.pickstock.PickStockCategory
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class ChanceStrategyEditCategoryOfficialChipFragment :
    Fragment(R.layout.fragment_chance_strategy_edit_category_official_chip) {

    /**
     * 選股策略 的 共用編輯狀態
     */
    private val sharedViewModel by sharedViewModel<ChanceStrategyEditSharedViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = FragmentChanceStrategyEditCategoryOfficialChipBinding.bind(view)
        // The click handler passes the chip category key, since each list item's id is set from
        // category.key below.
        val adapter = ChanceStrategyEditCategoryAdapter { item ->
            sharedViewModel.togglePickStock(item.id)
        }
        with(binding.recyclerView) {
            this.adapter = adapter
            addItemDecoration(ChanceStrategyEdit.getGridDeco(resources))
        }

        // Collection runs in the view's lifecycle scope, so it ends when the view is destroyed and
        // never submits to an adapter whose view is gone.
        viewLifecycleOwner.lifecycleScope.launch {
            // 篩選出 Official Chip Data 並展示
            sharedViewModel
                .tmpPickStocksFlow
                .collectLatest {
                    // Entries of any other category map to null and are dropped; for example, an
                    // emission with one chip entry and two entries of other categories yields a
                    // one-item list.
                    adapter.submitList(
                        it.mapNotNull { item ->
                            when (val category = item.category) {
                                is PickStockCategory.Chip -> {
                                    ChanceStrategyEditCategoryItem(
                                        id = category.key,
                                        name = category.display,
                                        isSelected = item.isSelected,
                                    )
                                }
                                else -> null
                            }
                        }
                    )
                }
        }
    }

    companion object {
        fun newInstance() = ChanceStrategyEditCategoryOfficialChipFragment()
    }
}
