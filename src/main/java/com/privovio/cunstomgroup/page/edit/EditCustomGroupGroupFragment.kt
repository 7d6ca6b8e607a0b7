/*
 * Shows the list of custom groups in an editor where rows can be added, renamed, deleted and
 * reordered by dragging. Group data comes from an activity-shared view model's LiveData and is
 * mapped into entries for the adapter. The adapter reports user actions back through an inner
 * listener, which forwards them to the view model, starts drags on the touch helper and toggles
 * the keyboard. The style arrives in the arguments and must be read in onCreate before the view is
 * built, because onViewCreated and initStyle read it. API failures reported by the view model are
 * turned into short toasts, except for some APIs that are ignored.
 */
package com.privovio.cunstomgroup.page.edit

import android.app.AlertDialog
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.privovio.cunstomgroup.ext.closeKeyBoard
import com.privovio.cunstomgroup.ext.showKeyBoard
import com.privovio.cunstomgroup.logevent.edit.EditCustomGroup
import com.privovio.cunstomgroup.model.analytics.CustomGroupLogger
import com.privovio.cunstomgroup.model.group.CustomGroupApi
import com.privovio.cunstomgroup.model.group.exception.CustomGroupApiErrorException
import com.privovio.cunstomgroup.model.setting.GroupType
import com.privovio.cunstomgroup.recyclerview.edit.group.EditGroupAdapter
import com.privovio.cunstomgroup.recyclerview.edit.group.EditGroupEntry
import com.privovio.cunstomgroup.recyclerview.edit.group.EditGroupItemTouchHelperCallback
import com.privovio.cunstomgroup.stylesetting.ButtonStyleSetting
import com.privovio.cunstomgroup.stylesetting.edit.EditCustomGroupViewStyle
import com.privovio.cunstomgroup.viewmodel.EditCustomGroupViewModel
import com.privovio.integration.R
import com.privovio.integration.databinding.FragmentEditCustomGroupGroupBinding
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.core.parameter.parametersOf

/**
 * Create it through newInstance so the arguments hold the style; without arguments editViewStyle
 * is never assigned and the first read in onViewCreated throws.
 */
class EditCustomGroupGroupFragment : Fragment() {

    companion object {
        private const val ARG_VIEW_STYLE = "arg_view_style"
        /**
         * Public so that callers can use it as the tag when adding or finding this fragment.
         */
        const val TAG = "fragment_editCustomGroupGroupFragment"
        @JvmStatic
        fun newInstance(
            /**
             * 編輯自選股群組頁的風格設定
             * @see EditCustomGroupViewStyle
             */
            editCustomGroupViewStyle: EditCustomGroupViewStyle
        ) = EditCustomGroupGroupFragment().apply {
            // The style is stored as a Parcelable under ARG_VIEW_STYLE and read back with
            // getParcelable in onCreate.
            arguments = bundleOf(
                ARG_VIEW_STYLE to editCustomGroupViewStyle
            )
        }
    }

    /**
     * Not reassigned in this class, so the view model is requested with GroupType.Tw.
     */
    private var sourceType: GroupType = GroupType.Tw

    /**
     * 視圖風格設定
     */
    private lateinit var editViewStyle: EditCustomGroupViewStyle

    private var _binding: FragmentEditCustomGroupGroupBinding? = null
    /**
     * Throws if used before onCreateView or after onDestroyView, so only use it while the view
     * exists.
     */
    private val binding get() = _binding!!

    private lateinit var editGroupAdapter: EditGroupAdapter
    private lateinit var touchHelper: ItemTouchHelper
    private lateinit var touchHelperCallback: EditGroupItemTouchHelperCallback

    /**
     * Koin's sharedViewModel scopes the instance to the host activity, so other fragments there
     * share it; the parameter is used only when that instance is first created.
     */
    private val editViewModel: EditCustomGroupViewModel by sharedViewModel {
        parametersOf(sourceType)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing parcel falls back to the default EditCustomGroupViewStyle.
        arguments?.let { bundle ->
            editViewStyle = bundle.getParcelable(ARG_VIEW_STYLE) ?: EditCustomGroupViewStyle()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentEditCustomGroupGroupBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.editGroupRecyclerView.layoutManager = LinearLayoutManager(requireContext())

        // Starts empty; the groupData observer below fills it.
        editGroupAdapter = EditGroupAdapter(
            groupList = mutableListOf(),
            iUpdateGroup = OnGroupEditListener(),
            editGroupCellStyle = editViewStyle.editGroupCellStyle
        )

        // Only vertical drag is enabled, and swipeDirs 0 turns swiping off.
        touchHelperCallback = EditGroupItemTouchHelperCallback(
            dragDirs = ItemTouchHelper.UP or ItemTouchHelper.DOWN,
            swipeDirs = 0,
            adapter = editGroupAdapter,
            editGroupCellStyle = editViewStyle.editGroupCellStyle
        )

        // The listener's startDrag uses this helper, so it must be attached before rows can
        // request a drag.
        touchHelper = ItemTouchHelper(touchHelperCallback)
        touchHelper.attachToRecyclerView(binding.editGroupRecyclerView)
        // The divider is recoloured only when the drawable loads and is a GradientDrawable;
        // otherwise the decoration keeps its default divider.
        binding.editGroupRecyclerView.addItemDecoration(
            DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL).also { decoration ->
                // 嘗試從 resources 中獲取 drawable
                ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.shape_edit_group_itemdecoration
                )?.let { itemDecorationDrawable ->
                    if (itemDecorationDrawable is GradientDrawable) {
                        // 設置分隔線顏色
                        itemDecorationDrawable.setColor(
                            ContextCompat.getColor(
                                requireContext(),
                                editViewStyle.editGroupCellStyle.divideLineColor
                            )
                        )
                        decoration.setDrawable(itemDecorationDrawable)
                    }
                }
            }
        )
        binding.editGroupRecyclerView.adapter = editGroupAdapter

        // Logs the click, asks the adapter to add a row, then scrolls to position itemCount minus
        // one, so four rows scroll to position 3.
        binding.addGroupButton.setOnClickListener {
            CustomGroupLogger.onEvent(EditCustomGroup.clickAddGroup())
            editGroupAdapter.onGroupAdd()
            binding.editGroupRecyclerView.scrollToPosition(editGroupAdapter.itemCount - 1)
        }

        // Runs here rather than in onCreate because it needs the inflated view and binding.
        initStyle()
        // Each info becomes one entry holding its docNo and its docName as name, and the whole
        // list is passed to the adapter on every emission.
        editViewModel.groupData.observe(viewLifecycleOwner) {
            val entryList = it.map { cgInfo ->
                EditGroupEntry(
                    docNo = cgInfo.docNo,
                    name = cgInfo.docName
                )
            }
            editGroupAdapter.onListChange(entryList)
        }
        // Both error streams share dealError, which ignores null values.
        editViewModel.getCustomGroupOtherError.observe(viewLifecycleOwner) {
            dealError(it)
        }

        editViewModel.getCustomGroupError.observe(viewLifecycleOwner) {
            dealError(it)
        }
    }

    override fun onDestroyView() {
        // Detaches the touch helper before the binding is cleared so it no longer holds the old
        // RecyclerView.
        touchHelper.attachToRecyclerView(null)
        super.onDestroyView()
        _binding = null
    }

    private fun initStyle() {
        // view is non-null here because initStyle is only called from onViewCreated.
        view?.setBackgroundColor(
            ContextCompat.getColor(
                /* context = */ requireContext(),
                /* id = */ editViewStyle.backgroundColor
            )
        )
        // The style chooses among the active, normal and unable backgrounds given here.
        ButtonStyleSetting.setBackground(
            targetView = binding.addGroupButton,
            style = editViewStyle.addGroupButtonStyle,
            activeLabelBackground = R.drawable.shape_add_action_from_edit_customgroup_active_background,
            normalLabelBackground = R.drawable.shape_add_action_from_edit_customgroup_normal_background,
            unableLabelBackground = R.drawable.shape_add_action_from_edit_customgroup_unable_background
        )
        ButtonStyleSetting.setText(
            targetView = binding.addGroupButton,
            style = editViewStyle.addGroupButtonStyle
        )
    }

    /**
     * 處理例外
     */
    private fun dealError(
        /**
         * 例外資訊
         */
        error: CustomGroupApiErrorException?
    ) {
        // Null errors are skipped without a message.
        if (error == null) {
            return
        }

        // The message is the API's action name string followed by the fail suffix.
        val errorMessage = "${
            getString(
                error.api.actionName
            )
        }${getString(R.string.custom_group_kit_fail)}"

        // 部分 api 失敗時不顯示提示
        when (error.api) {
            // Failures of these APIs produce no toast.
            CustomGroupApi.API.FetchCustomGroupRefreshCache,
            CustomGroupApi.API.AddStockInGroup,
            CustomGroupApi.API.DeleteStockInGroup,
            CustomGroupApi.API.SortStockInGroup,
            CustomGroupApi.API.TransferStockToAnotherGroup -> {
            }

            // This branch and the else branch both show the same short toast.
            CustomGroupApi.API.FetchCustomGroupFromServer -> {
                Toast.makeText(
                    requireContext(),
                    errorMessage,
                    Toast.LENGTH_SHORT
                ).show()
            }

            else -> {
                Toast.makeText(
                    requireContext(),
                    errorMessage,
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    /**
     * Inner class so it can reach the fragment's view model, binding and touch helper; the binding
     * calls assume the view still exists.
     */
    private inner class OnGroupEditListener : IUpdateGroup {
        override fun deleteGroup(docNo: String, docName: String) {
            // Deletion only happens after the positive button is pressed, and the negative button
            // just closes the dialog.
            AlertDialog.Builder(requireContext())
                .setTitle(
                    getString(
                        R.string.custom_group_kit_edit_page_delete_group_dialog_title,
                        docName
                    )
                )
                .setPositiveButton(R.string.custom_group_kit_edit_page_delete_group_dialog_positive) { _, _ ->
                    editViewModel.deleteCustomGroup(docNo)
                }
                .setNegativeButton(R.string.custom_group_kit_edit_page_delete_group_dialog_negative) { _, _ ->
                }
                .show()
        }

        /**
         * Passes the docNo order as reported by the adapter.
         */
        override fun sortGroup(docNoList: List<String>) {
            editViewModel.sortCustomGroup(docNoList)
        }

        override fun renameGroup(docNo: String, newName: String) {
            editViewModel.renameCustomGroup(docNo, newName)
        }

        override fun startDrag(viewHolder: RecyclerView.ViewHolder) {
            touchHelper.startDrag(viewHolder)
        }

        /**
         * Hides the add button area while a name is being edited and opens the keyboard on the
         * edited view; endEdit undoes both.
         */
        override fun startEdit(editText: View) {
            binding.addGroupButtonContainerConstraintLayout.isVisible = false
            this@EditCustomGroupGroupFragment.requireActivity().showKeyBoard(editText)
        }

        override fun endEdit() {
            binding.addGroupButtonContainerConstraintLayout.isVisible = true
            this@EditCustomGroupGroupFragment.requireActivity().closeKeyBoard()
        }

        /**
         * Only asks the view model to add the group by name; the list is updated when groupData
         * emits again.
         */
        override fun addGroup(docName: String) {
            editViewModel.addCustomGroup(docName)
        }
    }
}
