/*
 * Shows a row of forum tabs above a ViewPager2 whose pages come from the tabs built out of the
 * view model's state. While the view is resumed, each non-null item list becomes one tab list via
 * CustomGroupForumTab.values. That list feeds both the tab titles and the pager adapter. Resume
 * and pause are forwarded to the view model.
 */
package com.privovio.superdaytraderk.view.main.customgroup.forum.choice

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.privovio.superdaytraderk.R
import com.privovio.superdaytraderk.databinding.FragmentCustomGroupForumBinding
import com.privovio.superdaytraderk.ext.setupWithViewPager2
import com.privovio.superdaytraderk.stuff.viewpager.CommonFragmentStateAdapter
import com.privovio.superdaytraderk.view.main.customgroup.forum.CustomGroupForumTab
import com.google.android.material.tabs.TabLayout
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * [CustomGroupForumChoiceViewModel] 結構是一堆論壇 tab
 */
class CustomGroupForumChoiceFragment : Fragment(R.layout.fragment_custom_group_forum) {
    companion object {
        /**
         * 給論壇哪個產業類別的論壇
         */
        private const val GROUP_ID = "/"

        fun newInstance() = CustomGroupForumChoiceFragment()
    }

    /**
     * viewBinding 資訊
     */
    private var _binding: FragmentCustomGroupForumBinding? = null
    /**
     * Throws if read before onViewCreated or after onDestroyView, so it is only safe inside the
     * view lifecycle.
     */
    private val binding: FragmentCustomGroupForumBinding
        get() = _binding!!

    /**
     * viewModel 資訊
     */
    private val viewModel: CustomGroupForumChoiceViewModel by viewModel()

    /**
     * 論壇 adapter
     */
    private val forumAdapter: CommonFragmentStateAdapter by lazy {
        CommonFragmentStateAdapter(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding = FragmentCustomGroupForumBinding.bind(view)

        binding.customgroupForumViewPager2.adapter = forumAdapter

        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops when the view leaves RESUMED and restarts on the next resume, while
            // collectLatest cancels an unfinished pass when a newer list arrives.
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewModel.state.collectLatest { items ->
                    items ?: return@collectLatest

                    // The same list is used for titles and pages, so tab index i always matches
                    // page i.
                    val allTabs = CustomGroupForumTab.values(
                        groupId = GROUP_ID,
                        stockIds = items.map { it.id }
                    )

                    binding.customgroupForumTabLayout.setupWithViewPager2(
                        viewPager2 = binding.customgroupForumViewPager2,
                        createTabTitle = { tab: TabLayout.Tab, index: Int ->
                            tab.tag = allTabs[index]
                            tab.text = allTabs[index].title
                        })

                    // 设置分隔线
                    val child = binding.customgroupForumTabLayout.getChildAt(0) as LinearLayout
                    // Requires the tab layout's first child to be a LinearLayout; otherwise the
                    // cast throws.
                    child.showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
                    // LinearLayout divider padding is in pixels, not dp.
                    child.dividerPadding = 10
                    child.dividerDrawable =
                        ContextCompat.getDrawable(requireContext(), R.drawable.layout_vertical_divider)

                    forumAdapter.submitList(allTabs)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        viewModel.resume()
    }

    override fun onPause() {
        // The view model is paused before the fragment's own pause work runs, the reverse of the
        // resume order.
        viewModel.pause()
        super.onPause()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding releases the view tree while the fragment instance may live on.
        _binding = null
    }
}
