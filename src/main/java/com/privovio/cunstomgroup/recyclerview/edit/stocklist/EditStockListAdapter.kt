/*
 * Shows one group's stocks and keeps their names in step with a code-to-name map that may arrive
 * before or after the list. Each list update applies the latest map, and a new map is applied
 * again to the current rows. Drag steps reorder the local rows, and a drag that changed the order
 * sends the new code order to IUpdateStockList.sortStockInGroup for docNo.
 */
package com.privovio.cunstomgroup.recyclerview.edit.stocklist

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.privovio.cunstomgroup.page.edit.IUpdateStockList
import com.privovio.cunstomgroup.recyclerview.DragSortAdapter
import com.privovio.cunstomgroup.stylesetting.edit.EditCustomGroupStockCellStyle
import com.privovio.integration.databinding.LayoutEditStocklistHolderBinding
import java.util.Collections

/** 一列股票：代號與名稱。 */
data class EditStockEntry(val key: String, val name: String)

/**
 * 群組 [docNo] 的股票清單；名稱在代號對照表送到後補上。刪除、移動與排序交給 [iUpdateStockList]。
 */
@SuppressLint("NotifyDataSetChanged")
class EditStockListAdapter(
    private val docNo: String,
    private val stockList: MutableList<EditStockEntry>,
    private val iUpdateStockList: IUpdateStockList,
    private val cellStyle: EditCustomGroupStockCellStyle
) : RecyclerView.Adapter<EditStockListViewHolder>(), DragSortAdapter {

    private var keyNameMap: Map<String, String> = emptyMap()
    private var isMoved = false

    fun onListChange(list: List<EditStockEntry>) {
        // A code missing from the map keeps the name it came with, so an empty map leaves every
        // row unchanged.
        val named = list.map { entry -> keyNameMap[entry.key]?.let { entry.copy(name = it) } ?: entry }
        stockList.clear()
        stockList.addAll(named)
        notifyDataSetChanged()
    }

    fun onKeyNameMapGet(map: Map<String, String>) {
        keyNameMap = map
        // The copy is needed because onListChange clears stockList before it refills it from the
        // argument.
        onListChange(stockList.toList())
    }

    override fun onItemMove(from: Int, to: Int) {
        Collections.swap(stockList, from, to)
        isMoved = true
        notifyItemMoved(from, to)
    }

    override fun onDragEnd() {
        if (!isMoved) return
        isMoved = false
        iUpdateStockList.sortStockInGroup(docNo, stockList.map { it.key })
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EditStockListViewHolder =
        EditStockListViewHolder(
            LayoutEditStocklistHolderBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            iUpdateStockList,
            cellStyle
        )

    override fun onBindViewHolder(holder: EditStockListViewHolder, position: Int) {
        holder.onBind(position, stockList[position], docNo)
    }

    override fun getItemCount(): Int = stockList.size
}
