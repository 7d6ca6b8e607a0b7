/*
 * Shows the user's custom groups in a list where they can be reordered, renamed, deleted and
 * added. Adapter row events open confirmation or text dialogs, and only validated input is passed
 * on to the view model. The view model's itemsFlow is collected while the view is resumed and
 * submitted to the adapter. Two local variables are shared between the add button and the
 * collector: currentItems supplies the default name, and isAddClicked decides whether to scroll.
 */
package com.privovio.superdaytraderk.view.main.customgroup.edit.group

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.privovio.superdaytraderk.R
import com.privovio.superdaytraderk.databinding.FragmentCustomGroupEditGroupBinding
import com.privovio.superdaytraderk.ext.addListDividerDecoration
import com.privovio.superdaytraderk.ext.toast
import com.privovio.superdaytraderk.view.dialog.EditTextDialog
import com.privovio.superdaytraderk.view.dialog.TwoOptionDialog
import com.privovio.superdaytraderk.view.main.customgroup.shared.CustomGroupTabItem
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class CustomGroupEditGroupFragment : Fragment(R.layout.fragment_custom_group_edit_group) {

    private val viewModel: CustomGroupEditGroupViewModel by viewModel()
    private var _binding: FragmentCustomGroupEditGroupBinding? = null
    /**
     * Valid only between onViewCreated and onDestroyView; reading it outside that window throws
     * because of the !!.
     */
    private val binding get() = _binding!!

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding = FragmentCustomGroupEditGroupBinding.bind(view)

        // A finished drag reports the adapter positions, and the view model applies the reorder.
        binding.recyclerView.setItemTouchHelper { oldPosition, newPosition ->
            viewModel.swap(oldPosition, newPosition)
        }
        val adapter = CustomGroupEditGroupAdapter { event, item ->
            when (event) {
                CustomGroupEditGroupEvent.Delete -> {
                    TwoOptionDialog.show(
                        requireContext(),
                        "刪除自選群組",
                        "確定要刪除 ${item.groupName} 嗎？"
                    ) { alertDialog ->
                        viewModel.delete(item.groupId)
                        // The dialog is dismissed only after the delete has been requested, so
                        // cancelling the dialog leaves the group untouched.
                        alertDialog.dismiss()
                    }
                }
                CustomGroupEditGroupEvent.Rename -> {
                    EditTextDialog.show(
                        requireContext(),
                        "修改群組名稱",
                        item.groupName,
                        item.groupName
                    ) { alertDialog, content ->
                        val trimName = content.trim().toString()
                        // On invalid input only a toast is shown and the dialog stays open for
                        // correction. For example, an input of "A " trims to "A", which is
                        // rejected if the group is already named "A".
                        when {
                            trimName.isEmpty() -> toast("請輸入新名稱")
                            trimName == item.groupName -> toast("新名稱不能與舊名稱相同")
                            else -> {
                                viewModel.rename(item.groupId, trimName)
                                alertDialog.dismiss()
                            }
                        }
                    }
                }
                CustomGroupEditGroupEvent.Swap -> {
                    // Dragging starts only from this row event, not from an arbitrary touch.
                    binding.recyclerView.startDrag()
                }
            }
        }

        binding.recyclerView.apply {
            addListDividerDecoration()
            this.adapter = adapter
        }

        // 只有按下新增後，列表變長時才捲動到最後一筆
        var isAddClicked = false
        // Holds the last list from the collector. With 3 groups, lastIndex is 2, so the suggested
        // name ends in 3. With an empty list it ends in 0.
        var currentItems = listOf<CustomGroupTabItem>()

        binding.addMaterialBtn.setOnClickListener {
            isAddClicked = true
            EditTextDialog.show(
                requireContext(),
                "新增群組",
                "自選群組${currentItems.lastIndex + 1}",
                "自選群組${currentItems.lastIndex + 1}"
            ) { alertDialog, content ->
                val trimName = content.trim().toString()
                when {
                    trimName.isEmpty() -> toast("請輸入新名稱")
                    else -> {
                        viewModel.create(trimName)
                        alertDialog.dismiss()
                    }
                }
            }
        }


        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops below RESUMED and restarts on each resume. collectLatest cancels an
            // unfinished block when a newer list arrives.
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewModel.itemsFlow.collectLatest { data ->
                    val isAddNewEmptyMaterial = data.size > currentItems.size
                    currentItems = data
                    // submitList 的回呼在資料更新完後才執行，所以在回呼中捲動
                    adapter.submitList(data) {
                        adapter.notifyDataSetChanged()
                        if (isAddNewEmptyMaterial && isAddClicked) {
                            // Uses the nullable binding because this callback may run after the
                            // view is destroyed.
                            val rv = _binding?.recyclerView
                            val layoutManager = rv?.layoutManager as? LinearLayoutManager
                            layoutManager?.scrollToPositionWithOffset(data.lastIndex, 0)
                        }
                    }
                }
            }
        }

    }

    override fun onDestroyView() {
        // Dropping the binding releases the destroyed view hierarchy while the fragment itself
        // lives on.
        _binding = null
        super.onDestroyView()
    }


    companion object {
        fun newInstance(): CustomGroupEditGroupFragment {
            return CustomGroupEditGroupFragment()
        }
    }
}
