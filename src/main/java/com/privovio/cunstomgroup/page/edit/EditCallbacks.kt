/*
 * Callback contracts between the edit pages and their rows, plus Parcelable factories that the
 * host supplies for the search page and the transfer dialog, so they can go into Bundles.
 */
package com.privovio.cunstomgroup.page.edit

import android.content.Context
import android.content.Intent
import android.os.Parcelable
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView

/** 編輯群組列表的一列回報給頁面的動作。 */
interface IUpdateGroup {
    fun deleteGroup(docNo: String, docName: String)
    fun sortGroup(docNoList: List<String>)
    fun renameGroup(docNo: String, newName: String)
    /**
     * DragSortCallback turns off long-press dragging, so this is the only way a row's drag begins.
     */
    fun startDrag(viewHolder: RecyclerView.ViewHolder)
    fun startEdit(editText: View)
    fun endEdit()
    fun addGroup(docName: String)
}

/** 編輯一個群組股票清單的一列回報給頁面的動作。 */
interface IUpdateStockList {
    /**
     * Gets the full new order of stock codes for the group, sent once after each drag that changed
     * the order, from EditStockListAdapter.onDragEnd.
     */
    fun sortStockInGroup(docNo: String, stockList: List<String>)
    fun showDeleteDialog(docNo: String, commKey: String, commName: String)
    fun showTransferDialog(commKey: String, commName: String)
    fun startDrag(viewHolder: RecyclerView.ViewHolder)
}

/** 由外界提供的搜尋頁：按下「新增股票」時開啟，[position] 是目前的群組頁。 */
interface ISearchStock : Parcelable {
    /**
     * Only builds the Intent; the caller starts it.
     */
    fun onClickGoToSearchStock(context: Context, position: Int): Intent
}

/** 由外界提供的移動股票對話框，[position] 是股票目前所在的群組頁。 */
interface ITransferStock : Parcelable {
    val fragmentTag: String
    fun getTransferDialogFragment(commKey: String, commName: String, position: Int): DialogFragment
}
