/*
 * Hosts the official strategy category pages in a tabbed ViewPager2. It binds the layout and
 * attaches a fragment state adapter. Each tab is labelled from the page enum's titles, and the
 * same page list is then handed to the adapter, so tab position and pager position index one
 * shared list.
 */
package com.privovio.superdaytraderk.view.main.chance.strategy.edit.category.official

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.privovio.superdaytraderk.R
import com.privovio.superdaytraderk.databinding.FragmentChanceStrategyEditCategoryOfficialBinding
import com.privovio.superdaytraderk.ext.setupWithViewPager2
import com.privovio.superdaytraderk.stuff.viewpager.CommonFragmentStateAdapter

/**
 * 選股策略 category page
 */
class ChanceStrategyEditCategoryOfficialFragment :
    Fragment(R.layout.fragment_chance_strategy_edit_category_official) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = FragmentChanceStrategyEditCategoryOfficialBinding.bind(view)
        val adapter = CommonFragmentStateAdapter(this)
        binding.viewPager2.adapter = adapter
        with(binding.viewPager2) {
            // Swiping is off, so the user cannot drag between the two pages by hand.
            isUserInputEnabled = false
        }
        // Position 0 is PRICE_VOLUME and position 1 is CHIP, following the enum's declaration
        // order.
        val displays = ChanceStrategyEditCategoryOfficialPage.displays
        binding.tabLayout.setupWithViewPager2(binding.viewPager2) { tab, position ->
            tab.text = displays[position].title
        }
        adapter.submitList(displays)
    }

    companion object {
        fun newInstance() = ChanceStrategyEditCategoryOfficialFragment()
    }
}
