/*
 * Shows one page of the custom-group grid: it reads its page index and page size from its
 * arguments, slices the shared view model's temporary custom-group list down to that page, and
 * submits it to the grid adapter. Tapping a cell asks the shared view model to toggle that group
 * by its id.
 */
package com.privovio.superdaytraderk.view.main.chance.strategy.edit.category.custom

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
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * 自選分類的單頁內容
 */
class ChanceStrategyEditCategoryCustomContentFragment :
    Fragment(R.layout.fragment_chance_strategy_edit_category_content) {

    companion object {

        private const val ARG_PAGE_INDEX = "pageIndex"
        private const val ARG_ITEM_COUNT = "itemCount"

        /**
         * Both values must be passed through here, because a fragment built any other way has no
         * arguments and never shows any items.
         */
        fun newInstance(pageIndex: Int, itemCount: Int): Fragment {
            return ChanceStrategyEditCategoryCustomContentFragment().apply {
                arguments = bundleOf(
                    ARG_PAGE_INDEX to pageIndex,
                    ARG_ITEM_COUNT to itemCount
                )
            }
        }
    }

    /**
     * Koin scopes this view model to the activity, so every content page and the rest of the
     * editor work on the same selection state.
     */
    private val sharedViewModel: ChanceStrategyEditSharedViewModel by sharedViewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = FragmentChanceStrategyEditCategoryContentBinding.bind(view)
        val recyclerViewAdapter =
            ChanceStrategyEditCategoryAdapter { item ->
                sharedViewModel.toggleCustomGroup(item.id)
            }
        binding.recyclerView.apply {
            adapter = recyclerViewAdapter
            addItemDecoration(ChanceStrategyEdit.getGridDeco(this.resources))
        }

        val pageIndex = arguments?.getInt(ARG_PAGE_INDEX)
        val itemCount = arguments?.getInt(ARG_ITEM_COUNT)
        // Collection runs only while the view exists, and collectLatest drops the work on an older
        // list as soon as a newer one arrives.
        viewLifecycleOwner.lifecycleScope.launch {
            sharedViewModel.tmpCustomGroupsFlow.collectLatest { customGroups ->
                if (pageIndex == null) return@collectLatest
                // 依每頁數量切分後取出本頁的群組
                val groupCell =
                    customGroups.chunked(itemCount ?: return@collectLatest).getOrNull(pageIndex)
                val items = groupCell?.map { group ->
                    ChanceStrategyEditCategoryItem(group.id, group.name, group.isSelected)
                } ?: return@collectLatest
                recyclerViewAdapter.submitList(items)
            }
        }
    }
}
