/*
 * Lists the stocks of one custom group for editing. The group id comes from the fragment arguments
 * and is handed to a Koin-provided view model, whose state list fills a RecyclerView. A delete
 * event from a row asks for confirmation before removing that stock. A swap event starts a drag,
 * and drag moves go back to the view model as swaps. The binding exists only between onViewCreated
 * and onDestroyView.
 */
package com.privovio.superdaytraderk.view.main.customgroup.edit.content.detail

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.privovio.superdaytraderk.R
import com.privovio.superdaytraderk.databinding.FragmentCustomGroupEditContentDetailBinding
import com.privovio.superdaytraderk.ext.addListDividerDecoration
import com.privovio.superdaytraderk.view.dialog.TwoOptionDialog
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

internal class CustomGroupEditContentDetailFragment : Fragment(R.layout.fragment_custom_group_edit_content_detail) {
    companion object {
        private const val ARG_GROUP_ID = "ARG_GROUP_ID"
        fun newInstance(groupId: String) = CustomGroupEditContentDetailFragment().apply {
            arguments = bundleOf(ARG_GROUP_ID to groupId)
        }
    }

    /**
     * Read lazily, so newInstance has set the arguments before first use; a missing argument
     * becomes an empty id instead of null.
     */
    private val groupId by lazy { arguments?.getString(ARG_GROUP_ID).orEmpty() }
    /**
     * The group id reaches the view model as a constructor parameter through parametersOf.
     */
    private val viewModel by viewModel<CustomGroupEditContentDetailViewModel> { parametersOf(groupId) }

    private var _binding: FragmentCustomGroupEditContentDetailBinding? = null
    /**
     * Throws if used before onViewCreated or after onDestroyView.
     */
    internal val binding: FragmentCustomGroupEditContentDetailBinding get() = _binding!!

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding = FragmentCustomGroupEditContentDetailBinding.bind(view)
        binding.recyclerView.setItemTouchHelper { from, to -> viewModel.swap(from, to) }

        val adapter = CustomGroupEditContentDetailAdapter { event, item ->
            when (event) {
                CustomGroupEditContentDetailEvent.Delete -> {
                    // The stock is deleted only if the dialog's confirm callback runs, and that
                    // callback also dismisses the dialog.
                    TwoOptionDialog.show(
                        context = requireContext(),
                        title = "刪除股票",
                        message = "確定要刪除 ${item.stockName} 嗎？"
                    ) {
                        viewModel.delete(item)
                        it.dismiss()
                    }
                }
                CustomGroupEditContentDetailEvent.Swap -> {
                    // The row sends this on touch-down of its handle, so the drag starts at once.
                    binding.recyclerView.startDrag()
                }
            }
        }
        binding.recyclerView.apply {
            this.adapter = adapter
            addListDividerDecoration()
        }

        // Collection is tied to the view lifecycle and stops when the view is destroyed;
        // collectLatest drops work on an older state once a newer one arrives.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.state.collectLatest { state ->
                binding.loadingInclude.root.isVisible = state == null
                state?.let {
                    adapter.submitList(state) {
                        // After the list is committed, every visible row is rebound.
                        adapter.notifyDataSetChanged()
                        // Safe call because the commit callback may run after the view has been
                        // destroyed.
                        _binding?.emptyTextView?.isVisible = state.isEmpty()
                    }
                }
            }
        }
    }

    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }
}
