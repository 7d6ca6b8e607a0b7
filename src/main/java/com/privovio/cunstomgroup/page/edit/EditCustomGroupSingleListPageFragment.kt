/*
 * Shows one custom group's stocks in a draggable list inside a page and sends the user's reorder,
 * delete and move actions to the shared EditCustomGroupViewModel. The page index, view style and
 * transfer-dialog factory come from the arguments Bundle that newInstance builds, and
 * onSaveInstanceState writes them back under the same keys. onViewCreated first fills the adapter
 * from the view model's groupData snapshot for that index. It then observes editEntryData and
 * keyNameMap so the adapter follows later changes. The inner listener is the adapter's way back
 * into the fragment for dialogs, view-model calls and drag starts.
 */
package com.privovio.cunstomgroup.page.edit

import android.app.AlertDialog
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.privovio.cunstomgroup.logevent.edit.EditCustomGroup
import com.privovio.cunstomgroup.model.analytics.CustomGroupLogger
import com.privovio.cunstomgroup.page.transterdialog.TransferEntryDialogFragment
import com.privovio.cunstomgroup.recyclerview.edit.stocklist.EditStockEntry
import com.privovio.cunstomgroup.recyclerview.edit.stocklist.EditStockListAdapter
import com.privovio.cunstomgroup.recyclerview.edit.stocklist.EditStockListItemTouchHelperCallback
import com.privovio.cunstomgroup.stylesetting.edit.EditCustomGroupViewStyle
import com.privovio.cunstomgroup.viewmodel.EditCustomGroupViewModel
import com.privovio.integration.R
import com.privovio.integration.databinding.FragmentEditCustomGroupSingleListPageBinding
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * 編輯單一自選股群組的股票清單
 *
 */
internal class EditCustomGroupSingleListPageFragment : Fragment() {

    /**
     * Shared with the host's scope through Koin, so every page and the host read and change the
     * same group data.
     */
    private val editViewModel: EditCustomGroupViewModel by sharedViewModel()
    private var _binding: FragmentEditCustomGroupSingleListPageBinding? = null
    /**
     * Only valid between onCreateView and onDestroyView; reading it outside that window throws
     * because _binding is null.
     */
    private val binding get() = _binding!!

    /**
     * Index of this page's group, used both in groupData and in the outer list of editEntryData.
     */
    private var position: Int = 0
    private lateinit var editViewStyle: EditCustomGroupViewStyle
    private lateinit var iTransferStock: ITransferStock

    private lateinit var stockListAdapter: EditStockListAdapter
    private lateinit var touchHelper: ItemTouchHelper

    companion object {
        private const val ARG_POSITION = "arg_position"
        private const val ARG_EDIT_VIEW_STYLE = "arg_edit_view_style"
        private const val ARG_I_TRANSFER_STOCK = "arg_i_transfer_stock"

        @JvmStatic
        fun newInstance(
            position: Int,
            editViewStyle: EditCustomGroupViewStyle,
            iTransferStock: ITransferStock
        ): EditCustomGroupSingleListPageFragment {
            val fragment = EditCustomGroupSingleListPageFragment()
            val bundle = Bundle()
            // The same helper fills the state Bundle in onSaveInstanceState, so both Bundles hold
            // identical keys for initFromBundle.
            saveBundle(bundle, position, editViewStyle, iTransferStock)
            fragment.arguments = bundle
            return fragment
        }

        private fun saveBundle(
            bundle: Bundle,
            position: Int,
            editViewStyle: EditCustomGroupViewStyle,
            iTransferStock: ITransferStock
        ) {
            bundle.apply {
                putInt(ARG_POSITION, position)
                putParcelable(
                    ARG_EDIT_VIEW_STYLE,
                    editViewStyle
                )
                putParcelable(ARG_I_TRANSFER_STOCK, iTransferStock)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Saved state is read first and arguments second, so when both exist the arguments' values
        // are the ones that remain.
        initFromBundle(savedInstanceState)
        initFromBundle(arguments)
    }

    /**
     * A null Bundle leaves the fields untouched; newInstance always sets arguments, which is what
     * gives the lateinit fields a value.
     */
    private fun initFromBundle(bundle: Bundle?) {
        bundle?.let {
            position = it.getInt(ARG_POSITION)
            // A missing style falls back to a default EditCustomGroupViewStyle, and a missing
            // factory to TransferEntryDialogFragment.Factory.
            editViewStyle = bundle.getParcelable(ARG_EDIT_VIEW_STYLE)
                ?: EditCustomGroupViewStyle()
            iTransferStock = bundle.getParcelable(ARG_I_TRANSFER_STOCK)
                ?: TransferEntryDialogFragment.Factory()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding =
            FragmentEditCustomGroupSingleListPageBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initStyle()
        binding.editStockListRecyclerView.layoutManager = LinearLayoutManager(requireContext())

        //group list
        val groupList = editViewModel.groupData.value
        // Null if groupData has not been posted yet, in which case the list starts empty and docNo
        // falls back to an empty string.
        val groupData = groupList?.get(position)
        // Each stock is wrapped as an EditStockEntry with "-" as its second argument; later
        // entries come from editEntryData.
        val stockList = groupList?.get(position)?.stockList?.map {
            EditStockEntry(it, "-")
        }?.toMutableList() ?: mutableListOf()
        stockListAdapter =
            EditStockListAdapter(
                groupData?.docNo ?: "",
                stockList,
                OnEditStockListListener(),
                editViewStyle.editStockCellStyle
            )
        val dividerItemDecoration =
            DividerItemDecoration(
                requireContext(),
                RecyclerView.VERTICAL
            )
        val drawable = ContextCompat.getDrawable(
            requireContext(),
            R.drawable.shape_edit_stocklist_itemdecoration
        )
        // The divider colour is only applied when the drawable is a GradientDrawable; any other
        // drawable is used as it is.
        drawable?.let {
            (it as? GradientDrawable)?.run {
                setColor(
                    ContextCompat.getColor(
                        requireContext(),
                        editViewStyle.editStockCellStyle.divideLineColor
                    )
                )
            }
            dividerItemDecoration.setDrawable(it)
        }
        binding.editStockListRecyclerView.addItemDecoration(dividerItemDecoration)
        binding.editStockListRecyclerView.adapter = stockListAdapter
        // Drag directions are UP and DOWN, and 0 swipe directions turns swipe-to-dismiss off, so
        // rows can be reordered but not swiped away.
        val callback = EditStockListItemTouchHelperCallback(
            ItemTouchHelper.UP or ItemTouchHelper.DOWN,
            0,
            stockListAdapter,
            editViewStyle.editStockCellStyle
        )
        touchHelper = ItemTouchHelper(callback)
        touchHelper.attachToRecyclerView(binding.editStockListRecyclerView)

        //edit stock data
        editViewModel.editEntryData.observe(viewLifecycleOwner) {
            // An empty outer list means no page has entries yet, so the adapter keeps what it was
            // built with.
            if (it.isEmpty()) {
                //目前還沒有資料, 先不處理
                return@observe
            }
            // getOrNull skips updates whose list has no entry for this page, such as a list of 2
            // groups when position is 3.
            val entryList: MutableList<EditStockEntry> = it.getOrNull(position) ?: return@observe
            // The hint text shows for a group with no stocks and hides as soon as one exists.
            if (entryList.isEmpty()) {
                //沒有任何股票設定
                binding.noStockEditInformationTextView.visibility =
                    View.VISIBLE
            } else {
                binding.noStockEditInformationTextView.visibility =
                    View.GONE
            }
            stockListAdapter.onListChange(entryList)
        }

        //key name map
        editViewModel.keyNameMap.observe(viewLifecycleOwner) {
            // The map is passed to the adapter as it arrives, independent of editEntryData.
            stockListAdapter.onKeyNameMapGet(it)
        }

    }

    /**
     * inner class listen [EditStockListAdapter] callback
     *
     */
    private inner class OnEditStockListListener : IUpdateStockList {

        /**
         * Receives the group's docNo and the stock keys in their new order once a drag has changed
         * them.
         */
        override fun sortStockInGroup(docNo: String, stockList: List<String>) {
            editViewModel.sortStockInGroup(docNo, stockList)
        }

        /**
         * The title is formatted with the stock name first and the key second; only the positive
         * button deletes, and the negative one just closes the dialog.
         */
        override fun showDeleteDialog(docNo: String, commKey: String, commName: String) {
            AlertDialog.Builder(requireContext())
                .setTitle(
                    getString(
                        R.string.custom_group_kit_edit_page_delete_stock_dialog_title,
                        commName,
                        commKey
                    )
                )
                .setPositiveButton(R.string.custom_group_kit_edit_page_delete_stock_dialog_positive) { _, _ ->
                    editViewModel.deleteStockInGroup(docNo, commKey)
                }
                .setNegativeButton(R.string.custom_group_kit_edit_page_delete_stock_dialog_negative) { _, _ ->

                }
                .show()
        }

        override fun showTransferDialog(commKey: String, commName: String) {
            // The click is logged before the dialog is created, so it is counted even if showing
            // fails.
            CustomGroupLogger.onEvent(EditCustomGroup.clickMoveStock())
            // The factory gets the page index so the dialog knows which group the stock is moving
            // from; it is shown on the parent manager under the factory's own tag.
            iTransferStock.getTransferDialogFragment(commKey, commName, position).apply {
                show(
                    this@EditCustomGroupSingleListPageFragment.parentFragmentManager,
                    iTransferStock.fragmentTag
                )
            }
        }

        override fun startDrag(viewHolder: RecyclerView.ViewHolder) {
            // Lets a row's handle start a drag without the long-press that ItemTouchHelper would
            // otherwise need.
            touchHelper.startDrag(viewHolder)
        }

    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Writes the current values, including the defaults picked in initFromBundle, so a
        // recreated fragment restores the same page.
        saveBundle(outState, position, editViewStyle, iTransferStock)
    }

    /**
     * init view style
     *
     */
    private fun initStyle() {
        // Runs from onViewCreated, where view is already the inflated root, so the background
        // colour lands on the page's root layout.
        view?.let { root ->
            root.setBackgroundColor(
                ContextCompat.getColor(
                    requireContext(),
                    editViewStyle.backgroundColor
                )
            )
        }
        binding.noStockEditInformationTextView.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                editViewStyle.addStockSuggestTextColor
            )
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view hierarchy is not held while the fragment itself
        // lives on.
        _binding = null
    }

    override fun onDestroy() {
        // The guard covers a fragment whose view was never created; detaching with null releases
        // the helper's hold on the RecyclerView.
        if (::touchHelper.isInitialized) touchHelper.attachToRecyclerView(null)
        super.onDestroy()
    }

}
