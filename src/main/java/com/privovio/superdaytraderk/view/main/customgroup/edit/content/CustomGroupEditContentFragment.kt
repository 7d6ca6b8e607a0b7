/*
 * Shows a custom group's contents as tabs over a ViewPager2. The view model's state flow of tab
 * items and a selected id is mapped into pager items and submitted to the adapter. Once the list
 * is applied, the pager moves to the page whose id matches. The tab configure lambda reads labels
 * and tags from `currentItems` by position, and selecting a tab sends its id back to the view
 * model. The binding exists only between `onViewCreated` and `onDestroyView`.
 */
package com.privovio.superdaytraderk.view.main.customgroup.edit.content

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.RecyclerView
import com.privovio.superdaytraderk.R
import com.privovio.superdaytraderk.databinding.FragmentCustomGroupEditContentBinding
import com.privovio.superdaytraderk.ext.applyScrollHint
import com.privovio.superdaytraderk.ext.setDrawableStart
import com.privovio.superdaytraderk.ext.setupWithViewPager2
import com.privovio.superdaytraderk.stuff.viewpager.CommonFragmentStateAdapter
import com.privovio.superdaytraderk.view.main.customgroup.shared.CustomGroupTabItem
import com.privovio.superdaytraderk.view.search.SearchActivity
import com.google.android.material.tabs.TabLayout
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * 自選群組編輯內容
 */
class CustomGroupEditContentFragment : Fragment(R.layout.fragment_custom_group_edit_content) {

    private val viewModel by viewModel<CustomGroupEditContentViewModel> {
        // When no argument was set, the view model receives an empty string as the group id.
        parametersOf(arguments?.getString(ARG_GROUP_ID).orEmpty())
    }

    private var _binding: FragmentCustomGroupEditContentBinding? = null
    /**
     * Throws IllegalStateException if read outside the view's lifetime.
     */
    private val binding get() = checkNotNull(_binding)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding = FragmentCustomGroupEditContentBinding.bind(view)

        binding.tabLayout.apply {
            applyScrollHint(
                startScrollHintView = binding.startScrollHintView,
                endScrollHintView = binding.endScrollHintView
            )
            addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab) {
                    setupDrawable(tab, R.drawable.ic_chance_choice_added)

                    // A tab with no String tag does nothing here. This happens when its position
                    // was past `currentItems` when it was configured.
                    val groupId = tab.tag as? String ?: return
                    viewModel.emitSelectedId(groupId)
                }

                override fun onTabUnselected(tab: TabLayout.Tab) {
                    setupDrawable(tab, R.drawable.ic_chance_choice_not_added)
                }

                override fun onTabReselected(tab: TabLayout.Tab) {

                }

                /**
                 * 預設群組時，將圖片設置在第一個分頁文字的最左邊
                 */
                fun setupDrawable(tab: TabLayout.Tab, imageRes: Int) {
                    val groupId = tab.tag as? String ?: return
                    // Only a default group gets the added or not-added icon.
                    if (CustomGroupTabItem.isDefault(groupId).not()) {
                        return
                    }

                    // Walks the TabLayout's internal children: the strip, then its first tab view,
                    // then that view's second child as a TextView. This is always the first tab,
                    // whichever tab was passed in. Any type mismatch along the way skips the icon
                    // silently.
                    binding.tabLayout
                        .getChildAt(0)
                        ?.let { it as? LinearLayout }
                        ?.getChildAt(0)
                        ?.let { it as? LinearLayout }
                        ?.getChildAt(1)
                        ?.let { it as? TextView }
                        ?.let {
                            // This padding value is in pixels, not dp.
                            it.compoundDrawablePadding = 6
                            it.setDrawableStart(imageRes)
                        }
                }
            })
        }

        // Shared by the tab configure lambda and the collector below. It holds the items most
        // recently submitted to the pager.
        var currentItems: List<CustomGroupEditContentPager2Item> = emptyList()
        val pagerAdapter = CommonFragmentStateAdapter(fragment = this)
        binding.viewPager2
            .apply {
                adapter = pagerAdapter
            }

        binding.tabLayout.setupWithViewPager2(
            viewPager2 = binding.viewPager2
        ) { tab, position ->
            val currentItem = currentItems.getOrNull(position)
            // A position beyond `currentItems` gives the tab a null tag and null text.
            tab.tag = currentItem?.groupId
            tab.text = currentItem?.groupName
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection runs only while the fragment is resumed. It restarts on each resume, so
            // the latest state is applied again.
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewModel
                    .stateFlow
                    .mapLatest { (tabItems, selectedId) ->
                        val pair = tabItems.map {
                            CustomGroupEditContentPager2Item(
                                groupId = it.groupId,
                                groupName = it.groupName
                            )
                        } to selectedId
                        pair
                    }
                    .distinctUntilChanged()
                    .collectLatest { state ->
                        val items = state.first
                        val selectedGroupId = state.second
                        // Assigned before `submitList` so the tab configure lambda sees the new
                        // items.
                        currentItems = items

                        // The callback runs after the list is applied. By then the view may have
                        // been destroyed, so it reads the nullable `_binding` instead of
                        // `binding`.
                        pagerAdapter.submitList(items) {
                            val itemPosition = items.indexOfFirst {
                                it.groupId == selectedGroupId
                            }
                            // `indexOfFirst` returns -1 when nothing matches, which equals
                            // NO_POSITION. For example, an unmatched selected id leaves the
                            // current page unchanged. Passing false jumps to the page without
                            // smooth scrolling.
                            if (itemPosition != RecyclerView.NO_POSITION) {
                                _binding?.viewPager2?.setCurrentItem(itemPosition, false)
                            }
                        }

                        // Reassigned on every emission so the click opens search for the latest
                        // selected group id.
                        binding.addMaterialBtn.setOnClickListener {
                            val intent = SearchActivity.createIntent(requireContext(), selectedGroupId)
                            startActivity(intent)
                        }
                    }
            }
        }
    }

    override fun onDestroyView() {
        // Cleared so nothing keeps the destroyed view through the binding.
        _binding = null
        super.onDestroyView()
    }

    companion object {
        private const val ARG_GROUP_ID = "id"

        /**
         * Stores the group id under ARG_GROUP_ID, which the view model factory above reads.
         */
        fun newInstance(groupId: String): CustomGroupEditContentFragment {
            return CustomGroupEditContentFragment().apply {
                arguments = bundleOf(
                    ARG_GROUP_ID to groupId
                )
            }
        }
    }
}
