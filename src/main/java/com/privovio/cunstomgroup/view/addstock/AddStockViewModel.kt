/*
 * Holds the add-stock dialog's group state. setGroup builds the opening list from the group data
 * and seeds the live selection from it. updateGroup swaps in one entry by id each time the adapter
 * reports a tap.
 */
package com.privovio.cunstomgroup.view.addstock

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.privovio.cunstomgroup.model.group.CustomGroupData

/** 對話框的一列：群組與股票是否在其中 (勾選)。 */
data class AddStockEntry(val id: String, val name: String, val isChecked: Boolean)

/**
 * 加入股票 [stockKey] 到群組的對話框：開啟時各群組的狀態與使用者目前的選擇；第 [position] 個群組預先勾選。
 */
class AddStockViewModel(private val stockKey: String, private val position: Int) : ViewModel() {

    /** 開啟時：股票已在其中的群組勾選。 */
    var initGroupList: List<AddStockEntry> = emptyList()
        private set

    /** 使用者目前的選擇。 */
    val groupList = MutableLiveData<List<AddStockEntry>>()

    fun setGroup(groupData: List<CustomGroupData>) {
        initGroupList = groupData.map { AddStockEntry(it.docNo, it.docName, stockKey in it.stockList) }
        // With position 1 and entries [A unchecked, B unchecked], the result is [A unchecked, B
        // checked], while initGroupList keeps B unchecked. An out-of-range position such as -1
        // checks nothing.
        groupList.value = initGroupList.mapIndexed { index, entry ->
            if (index == position) entry.copy(isChecked = true) else entry
        }
    }

    fun updateGroup(newAddStock: AddStockEntry) {
        // Before setGroup has run, the value is null, so updates are dropped.
        groupList.value = groupList.value?.map { if (it.id == newAddStock.id) newAddStock else it }
    }
}
