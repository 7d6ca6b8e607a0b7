/*
 * Binds one row of the editable stock list. It takes colours from EditCustomGroupStockCellStyle
 * for the key and name texts, the row background and the move and transfer icons. It then wires
 * three touch areas to IUpdateStockList: delete and transfer taps pass the entry's key and name
 * (delete also passes docNo), and a long press on the move area hands this holder to startDrag.
 */
package com.privovio.cunstomgroup.recyclerview.edit.stocklist

import android.content.res.ColorStateList

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.privovio.cunstomgroup.page.edit.IUpdateStockList
import com.privovio.cunstomgroup.stylesetting.edit.EditCustomGroupStockCellStyle
import com.privovio.integration.databinding.LayoutEditStocklistHolderBinding

class EditStockListViewHolder(
    private val binding: LayoutEditStocklistHolderBinding,
    private val editStockCallback: IUpdateStockList,
    private val cellStyle: EditCustomGroupStockCellStyle
) : RecyclerView.ViewHolder(binding.root) {
    /**
     * Runs on every bind, so each listener set here replaces the one left by whatever entry this
     * recycled holder showed before.
     */
    fun onBind(position: Int, entry: EditStockEntry, docNo: String) {
        with(itemView) {
            // The colour is resolved once and shared by the key and name texts, so both get the
            // same colour.
            val textColor: Int = ContextCompat.getColor(context, cellStyle.stockTextColor)
            binding.stockKeyTextView.apply {
                setTextColor(textColor)
                text = entry.key
            }

            binding.stockNameTextView.apply {
                setTextColor(textColor)
                text = entry.name
            }
            setBackgroundColor(ContextCompat.getColor(context, cellStyle.backgroundColor))

            binding.moveImageView.imageTintList =
                ColorStateList.valueOf(ContextCompat.getColor(context, cellStyle.sortButtonColor))

            binding.deleteTouchView.setOnClickListener {
                editStockCallback.showDeleteDialog(
                    docNo,
                    entry.key,
                    entry.name
                )
            }

            binding.transferImageView.imageTintList = ColorStateList.valueOf(
                ContextCompat.getColor(
                    context,
                    cellStyle.transferIconColor
                )
            )

            binding.transferTouchView.setOnClickListener {
                editStockCallback.showTransferDialog(
                    entry.key,
                    entry.name
                )
            }

            binding.moveTouchView.setOnLongClickListener {
                editStockCallback.startDrag(this@EditStockListViewHolder)
                // Returning true consumes the long press, so the view does no further long-click
                // handling once the drag has been started.
                true
            }
        }
    }
}
