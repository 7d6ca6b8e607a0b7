/*
 * Shows a group's forum as tabs in a ViewPager2, built from the group id and the ids in each list
 * the view model emits. The view model receives the group id from the fragment arguments, is
 * resumed in onResume and paused in onPause. While the view is at least RESUMED, each non-null
 * state wires the tab layout to the pager, adds dividers between tabs and submits the tab list to
 * the pager adapter.
 */
package com.privovio.superdaytraderk.view.main.customgroup.forum.normal

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.privovio.superdaytraderk.R
import com.privovio.superdaytraderk.databinding.FragmentCustomGroupForumBinding
import com.privovio.superdaytraderk.ext.setupWithViewPager2
import com.privovio.superdaytraderk.stuff.viewpager.CommonFragmentStateAdapter
import com.privovio.superdaytraderk.view.main.customgroup.forum.CustomGroupForumTab
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class CustomGroupForumNormalFragment : Fragment(R.layout.fragment_custom_group_forum) {

    private var _binding: FragmentCustomGroupForumBinding? = null
    /**
     * Throws if read before onViewCreated or after onDestroyView, because _binding is null then.
     */
    private val binding: FragmentCustomGroupForumBinding get() = _binding!!

    private val viewModel: CustomGroupForumNormalViewModel by viewModel {
        // groupId is lazy, so it is read from the arguments when the view model is first accessed.
        parametersOf(groupId)
    }

    private val forumAdapter: CommonFragmentStateAdapter by lazy {
        CommonFragmentStateAdapter(this@CustomGroupForumNormalFragment)
    }

    private val groupId by lazy {
        // A missing argument gives an empty string rather than null.
        arguments?.getString(ARG_GROUP_ID).orEmpty()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding = FragmentCustomGroupForumBinding.bind(view)
        binding.customgroupForumViewPager2.adapter = forumAdapter
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection is cancelled when the view drops below RESUMED and starts again on the
            // next resume.
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                // A newer state cancels work still running for an older one, and null states are
                // skipped.
                viewModel.state.collectLatest { state ->
                    state?.let {
                        // For example, items with ids "A" and "B" give stockList ["A", "B"].
                        val stockList = state.map { it.id }
                        val tabList =
                                CustomGroupForumTab.values(
                                        groupId = groupId,
                                        stockIds = stockList
                                )
                        binding.customgroupForumTabLayout.setupWithViewPager2(
                                viewPager2 = binding.customgroupForumViewPager2,
                                createTabTitle = { tab, position ->
                                    tab.tag = tabList[position]
                                    tab.text = tabList[position].title
                                }
                        )
                        // The cast assumes the tab layout's first child is a LinearLayout and
                        // fails at runtime otherwise.
                        val layout = (binding.customgroupForumTabLayout.getChildAt(0)) as LinearLayout
                        layout.showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
                        // This value is in pixels, not dp.
                        layout.dividerPadding = 10
                        layout.dividerDrawable = ContextCompat.getDrawable(
                            requireContext(),
                            R.drawable.layout_vertical_divider
                        )
                        forumAdapter.submitList(tabList)
                    }
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onResume() {
        super.onResume()
        viewModel.resume()
    }

    override fun onPause() {
        // The view model is paused before the fragment's own pause handling runs.
        viewModel.pause()
        super.onPause()
    }

    companion object {
        private const val ARG_GROUP_ID = "ARG_GROUP_ID"

        fun newInstance(groupId: String) = CustomGroupForumNormalFragment().apply {
            arguments = bundleOf(ARG_GROUP_ID to groupId)
        }
    }
}
