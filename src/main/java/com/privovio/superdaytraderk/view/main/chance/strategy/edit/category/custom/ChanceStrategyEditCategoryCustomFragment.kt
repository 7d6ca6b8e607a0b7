/*
 * Shows the custom groups being edited as ViewPager2 pages with a tab row. Each page is a content
 * fragment that gets its page index and the number of groups that fit on one page. That number is
 * measured from a grid of 50 blank placeholder items through its scroll listener. The group count
 * comes from the shared view model's tmpCustomGroupsFlow. A change to either value calls
 * submitPages, which rebuilds the page list only after the grid has been measured.
 */
package com.privovio.superdaytraderk.view.main.chance.strategy.edit.category.custom

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.privovio.superdaytraderk.R
import com.privovio.superdaytraderk.databinding.FragmentChanceStrategyEditCategoryOfficialCustomGroupBinding
import com.privovio.superdaytraderk.ext.setupWithViewPager2
import com.privovio.superdaytraderk.stuff.viewpager.CommonFragmentStateAdapter
import com.privovio.superdaytraderk.stuff.viewpager.ViewPager2Item
import com.privovio.superdaytraderk.view.main.chance.strategy.edit.ChanceStrategyEdit
import com.privovio.superdaytraderk.view.main.chance.strategy.edit.category.shared.ChanceStrategyEditCategoryAdapter
import com.privovio.superdaytraderk.view.main.chance.strategy.edit.category.shared.ChanceStrategyEditCategoryItem
import com.privovio.superdaytraderk.view.main.chance.strategy.edit.shared.ChanceStrategyEditSharedViewModel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * 自選分類: 自訂群組分頁顯示, 每頁的數量由佔位格子量出
 */
class ChanceStrategyEditCategoryCustomFragment :
    Fragment(R.layout.fragment_chance_strategy_edit_category_official_custom_group) {

    companion object {

        fun newInstance(): ChanceStrategyEditCategoryCustomFragment = ChanceStrategyEditCategoryCustomFragment()
    }

    /**
     * Activity-scoped, so this fragment reads the same tmpCustomGroupsFlow as the rest of the edit
     * screen.
     */
    private val sharedViewModel: ChanceStrategyEditSharedViewModel by sharedViewModel()

    /** Groups that fit on one page; 0 until the placeholders are measured. */
    private var spanSize = 0
    /**
     * Size of the latest tmpCustomGroupsFlow emission; 0 until the first one.
     */
    private var groupCount = 0

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = FragmentChanceStrategyEditCategoryOfficialCustomGroupBinding.bind(view)

        val pagerAdapter = CommonFragmentStateAdapter(this).apply {
            binding.viewPager2.adapter = this
        }
        // The tabs follow the pager's pages as an indicator only; page titles are empty.
        binding.tabLayout.setupWithViewPager2(binding.viewPager2)

        // Local function that closes over binding and pagerAdapter. Both the scroll listener and
        // the groups collector call it on the main thread.
        fun submitPages() {
            // There is no page size to split by before measuring, and chunked rejects a size of 0.
            if (spanSize <= 0) return
            // Only the number of chunks matters. Example: 23 groups with spanSize 10 chunk into
            // 0-9, 10-19 and 20-22, giving pages 0, 1 and 2. With 0 groups the list is empty.
            val pages = (0 until groupCount).chunked(spanSize).mapIndexed { index, _ ->
                object : ViewPager2Item {
                    override val id: Long
                        get() = index.toLong()
                    override val title: String
                        get() = ""

                    override fun createFragment(): Fragment {
                        // The page gets its index and the page size as they are when this list is
                        // built.
                        return ChanceStrategyEditCategoryCustomContentFragment.newInstance(index, spanSize)
                    }
                }
            }
            // INVISIBLE keeps the tab row's space, so the layout does not shift when a second page
            // appears.
            binding.tabLayout.visibility = if (pages.size <= 1) View.INVISIBLE else View.VISIBLE
            pagerAdapter.submitList(pages)
        }

        // The click handler is empty because this grid is only used to measure.
        binding.recyclerView.adapter = ChanceStrategyEditCategoryAdapter { }.apply {
            // Blank placeholders measure how many groups fit on one page, as on the official pages.
            submitList((0..49).map { ChanceStrategyEditCategoryItem(id = "", name = "", isSelected = true) })
        }
        // The spacing changes how many placeholders fit fully, so it is part of the measurement.
        binding.recyclerView.addItemDecoration(ChanceStrategyEdit.getGridDeco(binding.recyclerView.resources))
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Without a GridLayoutManager, the last placeholder index is used instead: 50
                // items give 49, which makes spanSize 50.
                val lastPosition = (recyclerView.layoutManager as? GridLayoutManager)
                    ?.findLastCompletelyVisibleItemPosition() ?: (recyclerView.adapter?.itemCount ?: 0) - 1
                // -1 means no item is fully visible yet. Pages are rebuilt only when the count
                // changes; a last fully visible position of 11 gives spanSize 12.
                if (lastPosition != -1 && spanSize != lastPosition + 1) {
                    spanSize = lastPosition + 1
                    submitPages()
                }
            }
        })

        // Tied to the view's lifecycle. collectLatest cancels an unfinished handling when a newer
        // group list arrives.
        viewLifecycleOwner.lifecycleScope.launch {
            sharedViewModel.tmpCustomGroupsFlow.collectLatest { groups ->
                groupCount = groups.size
                submitPages()
            }
        }
    }
}
