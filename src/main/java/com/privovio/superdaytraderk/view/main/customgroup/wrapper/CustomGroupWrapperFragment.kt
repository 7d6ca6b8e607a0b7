/*
 * Hosts a tab strip tied to a non-swipeable ViewPager2 of custom groups, which concrete subclasses
 * fill by mapping group items to pages. Tapping a tab sends its group id to a view model shared
 * with the parent fragment. That id is forwarded to this fragment's own view model, whose state
 * (items plus selected id) is turned into pages and submitted to the adapter. The fragment then
 * jumps to the selected page and marks the tabs as loaded, which lets setupShowTag pick a tab by
 * order.
 */
package com.privovio.superdaytraderk.view.main.customgroup.wrapper

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.privovio.superdaytraderk.R
import com.privovio.superdaytraderk.databinding.FragmentCustomGroupWrapperBinding
import com.privovio.superdaytraderk.ext.applyScrollHint
import com.privovio.superdaytraderk.ext.setDrawableStart
import com.privovio.superdaytraderk.ext.setupWithViewPager2
import com.privovio.superdaytraderk.stuff.viewpager.CommonFragmentStateAdapter
import com.privovio.superdaytraderk.view.main.customgroup.CustomGroupTag
import com.privovio.superdaytraderk.view.main.customgroup.shared.CustomGroupSharedViewModel
import com.privovio.superdaytraderk.view.main.customgroup.shared.CustomGroupTabItem
import com.google.android.material.tabs.TabLayout
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * 自訂群組的 Fragment
 *
 */
abstract class CustomGroupWrapperFragment :
    Fragment(R.layout.fragment_custom_group_wrapper) {
    /**
     * Set in onViewCreated and cleared in onDestroyView, so it is non-null only while the view
     * exists.
     */
    private var _binding: FragmentCustomGroupWrapperBinding? = null

    /**
     * The !! throws if the binding is read before onViewCreated or after onDestroyView.
     */
    private val binding: FragmentCustomGroupWrapperBinding
        get() = _binding!!

    /**
     * Scoped to the parent fragment, so siblings under the same parent share one instance;
     * requireParentFragment throws if there is no parent.
     */
    private val sharedViewModel: CustomGroupSharedViewModel by viewModel(owner = {
        requireParentFragment()
    })

    /**
     * 操作 Tab 的 user case
     */
    protected val viewModel: CustomGroupWrapperViewModel by viewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding = FragmentCustomGroupWrapperBinding.bind(view)

        binding.run {
            tabLayout.applyScrollHint(startScrollHintView, endScrollHintView)
            tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab) {
                    tab.setDrawable(R.drawable.ic_chance_choice_added)
                    // Tags are unset until items arrive, so a tab without a String tag changes its
                    // icon but emits nothing.
                    val groupId = tab.tag as? String ?: return
                    sharedViewModel.emitSelectedGroupId(groupId)
                }

                override fun onTabUnselected(tab: TabLayout.Tab) {
                    tab.setDrawable(R.drawable.ic_chance_choice_not_added)
                }

                override fun onTabReselected(tab: TabLayout.Tab) {}

                // Changes only the icon of the TextView at the fixed child path 0, 0, 1 under
                // tabLayout, and only for default tags; it quietly returns if that hierarchy
                // differs.
                fun TabLayout.Tab.setDrawable(@DrawableRes drawable: Int) {
                    val tabTag = this.tag as? String ?: return
                    if (CustomGroupTabItem.isDefault(tabTag)) {
                        val text = ((((binding.tabLayout.getChildAt(0) as? LinearLayout)
                            ?.getChildAt(0) as? LinearLayout)
                            ?.getChildAt(1)) as? TextView) ?: return

                        // compoundDrawablePadding is measured in pixels.
                        text.compoundDrawablePadding = 6
                        text.setDrawableStart(drawable)
                    }
                }
            })

            // Read by the tab configuration callback below, so it must be updated before
            // submitList relabels the tabs.
            var currentItems: List<CustomGroupWrapperItem> = listOf()
            val adapter = CommonFragmentStateAdapter(this@CustomGroupWrapperFragment)
            viewPager2.adapter = adapter
            // With swipes off, pages change only through tab selection or setCurrentItem.
            viewPager2.isUserInputEnabled = false
            tabLayout.setupWithViewPager2(viewPager2) { tab, position ->
                val item = currentItems.getOrNull(position)
                tab.tag = item?.groupId
                tab.text = item?.groupName
            }

            // Both collectors run in the view lifecycle scope and stop when the view is destroyed.
            viewLifecycleOwner.lifecycleScope.launch {
                launch {
                    sharedViewModel.groupIdFlow.collectLatest {
                        viewModel.emitSelectedId(it)
                    }
                }

                launch {
                    // Equal consecutive states are skipped so the same list is not resubmitted.
                    viewModel.stateFlow
                        .distinctUntilChanged()
                        .collectLatest {
                            // position holds a group id, which is matched against groupId rather
                            // than used as an index.
                            val (items, position) = it
                            val toViewPager2Items = toViewPager2Items(items)
                            currentItems = toViewPager2Items

                            // Runs after the list is committed; the view may be gone by then,
                            // hence _binding?.
                            adapter.submitList(toViewPager2Items) {
                                val index =
                                    toViewPager2Items.indexOfFirst { it.groupId == position }

                                // If the selected id is absent, for example because the group was
                                // removed, indexOfFirst gives -1 and the current page stays.
                                if (index != -1) {
                                    _binding?.viewPager2?.setCurrentItem(index, false)
                                }
                            }

                            // Set right after submitList is called, not inside its callback.
                            viewModel.setIsLoadedTabFlow(true)
                        }
                }
            }
        }
    }

    /**
     * 轉換成 ViewPager2 Items
     */
    abstract fun toViewPager2Items(items: List<CustomGroupTabItem>): List<CustomGroupWrapperItem>

    override fun onDestroyView() {
        _binding = null
        // Resetting to false makes a later setupShowTag wait for the recreated tabs instead of
        // reading stale ones.
        viewModel.setIsLoadedTabFlow(isLoad = false)
        super.onDestroyView()
    }

    /**
     * Needs a created view, since viewLifecycleOwner throws otherwise. It waits for the first
     * true, then for Realtime, Quotation or Forum tags emits the tag of the tab at
     * customGroupTagIndex.order; an order of 2 picks the third tab, and an out-of-range order
     * finds no tab and emits nothing.
     */
    fun setupShowTag(showTag: CustomGroupTag) {
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.isLoadedTabFlow.collectLatest {
                if (it) {
                    when (showTag) {
                        is CustomGroupTag.Realtime -> {
                            val index = showTag.customGroupTagIndex
                            val tab = binding.tabLayout.getTabAt(index.order)
                            val tabTag = tab?.tag as? String
                            if (tabTag != null) {
                                sharedViewModel.emitSelectedGroupId(tabTag)
                            }
                        }

                        is CustomGroupTag.Quotation -> {
                            val index = showTag.customGroupTagIndex
                            val tab = binding.tabLayout.getTabAt(index.order)
                            val tabTag = tab?.tag as? String
                            if (tabTag != null) {
                                sharedViewModel.emitSelectedGroupId(tabTag)
                            }
                        }

                        is CustomGroupTag.Forum -> {
                            val index = showTag.customGroupTagIndex
                            val tab = binding.tabLayout.getTabAt(index.order)
                            val tabTag = tab?.tag as? String
                            if (tabTag != null) {
                                sharedViewModel.emitSelectedGroupId(tabTag)
                            }
                        }

                        else -> {
                            // no-op
                        }
                    }
                    // Cancelling the coroutine ends the collection, so the selection happens only
                    // once per call.
                    cancel()
                }
            }
        }
    }
}
