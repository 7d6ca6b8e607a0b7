/*
 * Builds a dialog with one checkable row for each group in the edit view model. On confirm it asks
 * the view model to move one stock from the group at the given page position into the checked
 * groups. The stock code, name, source position and cell style come from fragment arguments that
 * the nested Factory writes, so they survive when the dialog is recreated. The row list is a
 * snapshot taken when the dialog is created: check changes edit that snapshot in place, and the
 * positive button reads it.
 */
package com.privovio.cunstomgroup.page.transterdialog

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.privovio.cunstomgroup.page.edit.ITransferStock
import com.privovio.cunstomgroup.recyclerview.transgerdialog.TransferEntryChoose
import com.privovio.cunstomgroup.recyclerview.transgerdialog.TransferEntryViewHolder
import com.privovio.cunstomgroup.stylesetting.transferdialog.TransferCellStyle
import com.privovio.cunstomgroup.viewmodel.EditCustomGroupViewModel
import com.privovio.integration.R
import com.privovio.integration.databinding.LayoutTransferStockChooseHolderBinding
import com.privovio.integration.databinding.LayoutTransferStockChooseListBinding
import kotlinx.parcelize.Parcelize
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * 把一檔股票從它所在的群組 (第 position 個) 移到選取的群組；它所在的群組與已有它的群組不能選。
 */
class TransferEntryDialogFragment : DialogFragment() {

    /**
     * Koin resolves this from the hosting activity, so the dialog works on the same instance, and
     * the same group list, as the edit page.
     */
    private val editViewModel: EditCustomGroupViewModel by sharedViewModel()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val arguments = requireArguments()
        // Missing arguments fall back to empty strings, position 0 and a default cell style.
        val commKey = arguments.getString(ARG_KEY).orEmpty()
        val commName = arguments.getString(ARG_NAME).orEmpty()
        val position = arguments.getInt(ARG_POSITION)
        val cellStyle = arguments.getParcelable(ARG_CELL_STYLE) ?: TransferCellStyle()
        // Read once here, so later changes to groupData do not update the rows of a dialog that is
        // already open.
        val groups = editViewModel.groupData.value.orEmpty()
        // Null when position is outside the list, and then no row is marked as the source.
        val fromDocNo = groups.getOrNull(position)?.docNo
        val entries = groups.map {
            // The source group also holds the stock, so canSelect is already false for it; isFrom
            // only marks it. Example: a stock in groups A and C, opened from A, leaves only B
            // selectable.
            TransferEntryChoose(
                docNo = it.docNo,
                groupName = it.docName,
                canSelect = commKey !in it.stockList,
                isSelected = false,
                isFrom = it.docNo == fromDocNo
            )
        }.toMutableList()

        val binding = LayoutTransferStockChooseListBinding.inflate(LayoutInflater.from(requireContext()))
        binding.transferStockChooseRecyclerView.adapter = object : RecyclerView.Adapter<TransferEntryViewHolder>() {
            override fun getItemCount(): Int = entries.size

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = TransferEntryViewHolder(
                LayoutTransferStockChooseHolderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            )

            override fun onBindViewHolder(holder: TransferEntryViewHolder, position: Int) {
                // The handler finds its row by the holder's current adapter position, not the
                // bound position, and swaps in a copy because TransferEntryChoose is immutable.
                holder.onBind(position, entries[position], { _, isChecked ->
                    val index = holder.bindingAdapterPosition
                    entries[index] = entries[index].copy(isSelected = isChecked)
                }, cellStyle)
            }
        }
        return AlertDialog.Builder(requireContext())
            .setTitle(getString(R.string.custom_group_kit_transfer_page_title, commName, commKey))
            .setView(binding.root)
            .setPositiveButton(R.string.custom_group_kit_add_stock_page_complete) { _, _ ->
                val toDocNos = entries.filter { it.isSelected }.map { it.docNo }
                // Here position is the source page from the arguments, not an adapter position;
                // with nothing checked the button just closes the dialog.
                if (toDocNos.isNotEmpty()) editViewModel.transferStock(commKey, position, toDocNos)
            }
            .setNegativeButton(R.string.custom_group_kit_add_stock_page_cancel, null)
            .create()
    }

    /**
     * 預設的移動股票對話框。
     */
    @Parcelize
    class Factory(private val cellStyle: TransferCellStyle = TransferCellStyle()) : ITransferStock {
        override val fragmentTag: String
            get() = TAG

        /**
         * Each call returns a new fragment. The values go into arguments and not into constructor
         * parameters, because a fragment is recreated through its no-argument constructor.
         */
        override fun getTransferDialogFragment(commKey: String, commName: String, position: Int): DialogFragment =
            TransferEntryDialogFragment().apply {
                arguments = bundleOf(
                    ARG_KEY to commKey,
                    ARG_NAME to commName,
                    ARG_POSITION to position,
                    ARG_CELL_STYLE to cellStyle
                )
            }
    }

    companion object {
        const val TAG = "TransferEntryDialogFragment"
        private const val ARG_KEY = "arg_key"
        private const val ARG_NAME = "arg_name"
        private const val ARG_POSITION = "arg_position"
        private const val ARG_CELL_STYLE = "arg_cell_style"
    }
}
