/*
 * Shows one custom group's stocks as a live list and opens stock or search screens from it. The
 * group id comes from the fragment arguments set by newInstance and is passed to the view model
 * through Koin parameters. While the view is resumed, the fragment collects the view model's
 * state. A null value shows the loading overlay, and a list is submitted to the adapter, after
 * which the empty layout is toggled. Taps on rows and on the add button start other activities
 * carrying the same group id, and onResume and onPause forward to the view model's resume and
 * pause.
 */
package com.privovio.superdaytraderk.view.main.customgroup.realtime.normal

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.privovio.superdaytraderk.R
import com.privovio.superdaytraderk.databinding.FragmentCustomGroupRealtimeNormalBinding
import com.privovio.superdaytraderk.ext.addDividerItemDecoration
import com.privovio.superdaytraderk.utils.fixChartMemoryLeaks
import com.privovio.superdaytraderk.view.main.customgroup.realtime.shared.CustomGroupRealtimeAdapter
import com.privovio.superdaytraderk.view.main.customgroup.realtime.shared.CustomGroupRealtimeEvent
import com.privovio.superdaytraderk.view.search.SearchActivity
import com.privovio.superdaytraderk.view.stock.StockAction
import com.privovio.superdaytraderk.view.stock.StockActivity
import com.privovio.superdaytraderk.view.stock.StockSignalType
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class CustomGroupRealtimeNormalFragment :
    Fragment(R.layout.fragment_custom_group_realtime_normal) {

    private var _binding: FragmentCustomGroupRealtimeNormalBinding? = null
    /**
     * This non-null accessor is valid only between onViewCreated and onDestroyView, and using it
     * outside that window throws.
     */
    private val binding get() = _binding!!

    /**
     * The id is read once, on first use, and falls back to an empty string when no argument was
     * set.
     */
    private val groupId: String by lazy { arguments?.getString(ARG_GROUP_ID) ?: "" }

    private val viewModel by viewModel<CustomGroupRealtimeNormalViewModel> {
        parametersOf(groupId)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding = FragmentCustomGroupRealtimeNormalBinding.bind(view)

        // Both handled events open the stock screen for the tapped item, with the group as the
        // signal source. The Signal case also passes the item's serial number and use-case signal
        // as a single parameter, and any other event is ignored.
        val adapter = CustomGroupRealtimeAdapter(false) { ev, item ->
            when (ev) {
                CustomGroupRealtimeEvent.CheckItOut -> {
                    startActivity(
                        StockActivity.createIntent(
                            requireContext(),
                            item.stockId,
                            StockAction.CheckItOut,
                            StockSignalType.CustomGroup(groupId),
                            "自選股TAB",
                        ),
                    )
                }
                CustomGroupRealtimeEvent.Signal -> {
                    startActivity(
                        StockActivity.createIntent(
                            requireContext(),
                            item.stockId,
                            StockAction.Signal(
                                listOf(StockAction.Signal.Param(item.serialNumber, item.useCaseSignal))
                            ),
                            StockSignalType.CustomGroup(groupId),
                            "自選股TAB",
                        ),
                    )
                }
                else -> {
                    /* no-op */
                }
            }
        }
        binding.recyclerView.run {
            // With no item animator, rows change without animation on each new list.
            itemAnimator = null
            this.adapter = adapter
            addDividerItemDecoration(R.drawable.shape_list_divider_8dp)
        }

        binding.addMaterialBtn.setOnClickListener {
            startActivity(SearchActivity.createIntent(requireContext(), groupId))
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Collection runs only while the view is resumed. It is cancelled on pause and
            // restarted on the next resume.
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                // collectLatest drops the work for an older emission when a newer one arrives.
                viewModel.state.collectLatest { list ->
                    binding.loadingInclude.root.isVisible = list == null

                    list?.let {
                        adapter.submitList(it) {
                            // This runs after the diff is committed, possibly after the view is
                            // gone, so it reads the nullable _binding instead of binding.
                            _binding?.emptyLinearLayout?.isVisible = list.isEmpty()
                        }
                    }
                }
            }
        }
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

    override fun onDestroyView() {
        _binding = null
        fixChartMemoryLeaks()
        super.onDestroyView()
    }

    companion object {
        private const val ARG_GROUP_ID = "ARG_GROUP_ID"

        fun newInstance(groupId: String) = CustomGroupRealtimeNormalFragment().apply {
            arguments = bundleOf(ARG_GROUP_ID to groupId)
        }
    }
}
