/*
 * Sizes two paged category lists, bullish and bearish, to a holder grid of placeholder items. The
 * holder grid is filled with fifty placeholder items. Its scroll listener counts how many of them
 * are completely visible and uses that count as the page size. It splits each theme list into
 * pages of that size, one content fragment per page. A short coroutine delay then submits both
 * page lists to their pager adapters.
 */
package com.privovio.superdaytraderk.view.main.chance.strategy.edit.category.official.pricevolume

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.privovio.superdaytraderk.R
import com.privovio.superdaytraderk.databinding.FragmentChanceStrategyEditCategoryOfficialPvBinding
import com.privovio.superdaytraderk.ext.setupWithViewPager2
import com.privovio.superdaytraderk.stuff.viewpager.CommonFragmentStateAdapter
import com.privovio.superdaytraderk.stuff.viewpager.ViewPager2Item
import com.privovio.superdaytraderk.view.main.chance.strategy.edit.ChanceStrategyEdit
import com.privovio.superdaytraderk.view.main.chance.strategy.edit.category.shared.ChanceStrategyEditCategoryAdapter
import com.privovio.superdaytraderk.view.main.chance.strategy.edit.category.shared.ChanceStrategyEditCategoryItem
import com.privovio.superdaytraderk.view.main.pickstock.PickStockCategory
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ChanceStrategyEditCategoryOfficialPVFragment : Fragment(R.layout.fragment_chance_strategy_edit_category_official_pv) {

    companion object {

        fun newInstance(): ChanceStrategyEditCategoryOfficialPVFragment = ChanceStrategyEditCategoryOfficialPVFragment()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = FragmentChanceStrategyEditCategoryOfficialPvBinding.bind(view)

        // The adapter is assigned to the pager before the tab layout is bound to it, so the tab
        // setup finds an adapter already attached.
        val bullVPAdapter = CommonFragmentStateAdapter(this).apply {
            binding.bullViewPager2.adapter = this
        }
        binding.bullTabLayout.setupWithViewPager2(binding.bullViewPager2)

        val bearVPAdapter = CommonFragmentStateAdapter(this).apply {
            binding.bearViewPager2.adapter = this
        }
        binding.bearTabLayout.setupWithViewPager2(binding.bearViewPager2)

        // The holder grid only supplies its completely visible count, which sets the page size for
        // both pagers.
        val contentAdapter = ChanceStrategyEditCategoryAdapter {

        }.apply {
            binding.holderRecyclerView.adapter = this
        }
        binding.holderRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Assumes the layout manager set on this RecyclerView is a GridLayoutManager,
                // since the cast throws otherwise.
                val layoutManager = (binding.holderRecyclerView.layoutManager as GridLayoutManager)
                val lastPosition = layoutManager.findLastCompletelyVisibleItemPosition()
                // A result of -1 means no item is completely visible, so the pagers are left
                // unchanged.
                if (lastPosition != -1) {
                    // The count of completely visible items, for example last position 11 gives
                    // 12.
                    val spanSize = lastPosition + 1
                    //看漲
                    val bullThemes = PickStockCategory.PV.Bull.all
                    // Only the number of chunks is used here. With 12 per page and 30 themes, the
                    // pages hold 12, 12 and 6 themes. Each content fragment receives its page
                    // index and the page size rather than the chunk itself.
                    val bullViewPagerItems = bullThemes.chunked(spanSize).mapIndexed { index, _ ->
                        object : ViewPager2Item {
                            override val id: Long
                                get() = index.toLong()
                            override val title: String
                                get() = ""

                            override fun createFragment(): Fragment {
                                return ChanceStrategyEditCategoryOfficialPVContentFragment.newInstance(true, index, spanSize)
                            }
                        }
                    }
                    // INVISIBLE rather than GONE hides the tabs when there is a single page or
                    // none, while keeping their layout space.
                    binding.bullTabLayout.visibility = if (bullViewPagerItems.size <= 1) View.INVISIBLE else View.VISIBLE

                    //看跌
                    val bearThemes = PickStockCategory.PV.Bear.all
                    val bearViewPagerItems = bearThemes.chunked(spanSize).mapIndexed { index, _ ->
                        object : ViewPager2Item {
                            override val id: Long
                                get() = index.toLong()
                            override val title: String
                                get() = ""

                            override fun createFragment(): Fragment {
                                return ChanceStrategyEditCategoryOfficialPVContentFragment.newInstance(false, index, spanSize)
                            }
                        }
                    }
                    binding.bearTabLayout.visibility = if (bearViewPagerItems.size <= 1) View.INVISIBLE else View.VISIBLE

                    //submit
                    viewLifecycleOwner.lifecycleScope.launch {
                        delay(50L)
                        bullVPAdapter.submitList(bullViewPagerItems)
                        bearVPAdapter.submitList(bearViewPagerItems)
                    }
                }
            }
        })

        // Adds the shared grid spacing used by the strategy edit screens.
        binding.holderRecyclerView.addItemDecoration(ChanceStrategyEdit.getGridDeco(binding.holderRecyclerView.resources))

        @Suppress("MagicNumber")
        contentAdapter.submitList((0..49).map {
            ChanceStrategyEditCategoryItem(
                    id = "",
                    name = "",
                    isSelected = true
            )
        })
    }
}
