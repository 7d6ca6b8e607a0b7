/*
 * Shared state for the edit screen's group and stock tabs. groupData mirrors the provider's group
 * flow, and groupTab and editEntryData are derived from it through LiveData.map; keyNameMap is
 * loaded once from the stock use case. Each group or stock edit goes through update, which hands
 * the provider an API tag, a predicate recognizing the finished state in the group list, and a
 * call on CustomGroupUseCase. The returned error, or null, is then published.
 */
package com.privovio.cunstomgroup.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.privovio.cunstomgroup.model.group.CustomGroupApi
import com.privovio.cunstomgroup.model.group.CustomGroupData
import com.privovio.cunstomgroup.model.group.CustomGroupProvider
import com.privovio.cunstomgroup.model.group.exception.CustomGroupApiErrorException
import com.privovio.cunstomgroup.model.setting.CustomGroupSetting
import com.privovio.cunstomgroup.model.setting.GroupType
import com.privovio.cunstomgroup.model.shared.SharedPreferencesManager
import com.privovio.cunstomgroup.recyclerview.edit.stocklist.EditStockEntry
import com.privovio.superdaytraderk.repositoryusecase.customgroup.CustomGroupUseCase
import com.privovio.superdaytraderk.repositoryusecase.stock.StockUseCase
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * 編輯自選股群組與群組的股票 (群組頁與股票頁共用)：群組、各群組的股票與股票名稱，以及每個呼叫的失敗。
 * [groupType] 存進套件的設定，讓由此開啟的搜尋頁知道目前的群組市場。
 */
class EditCustomGroupViewModel(
    groupType: GroupType,
    private val provider: CustomGroupProvider,
    private val stockUseCase: StockUseCase,
    sharedPreferencesManager: SharedPreferencesManager
) : ViewModel() {

    /** 群組，依使用者的排序。 */
    val groupData = MutableLiveData<MutableList<CustomGroupData>>()

    /** 分頁的 (名稱, id)。 */
    val groupTab: LiveData<List<Pair<String, String>>> = groupData.map { groups -> groups.map { it.docName to it.docNo } }

    /** 股票代號對名稱。 */
    val keyNameMap = MutableLiveData<Map<String, String>>()

    /** 各群組 (同 [groupData] 的順序) 的股票列；名稱未知時是「-」。 */
    val editEntryData: LiveData<List<MutableList<EditStockEntry>>> = groupData.map { groups ->
        groups.map { group ->
            group.stockList.map { EditStockEntry(it, keyNameMap.value?.get(it) ?: "-") }.toMutableList()
        }
    }

    /** 從伺服器取得群組的失敗；成功時是 null。 */
    val getCustomGroupError = MutableLiveData<CustomGroupApiErrorException?>()

    /** 其他呼叫的失敗；成功時是 null。 */
    val getCustomGroupOtherError = MutableLiveData<CustomGroupApiErrorException?>()

    init {
        // Overwrites the stored setting every time this model is created.
        sharedPreferencesManager.customGroupSetting = CustomGroupSetting(groupType)
        viewModelScope.launch {
            provider.groups.collect { groupData.value = it.toMutableList() }
        }
        // editEntryData reads keyNameMap only when groupData changes, so rows mapped before the
        // names arrive keep "-" until the next group emission. A failed load leaves keyNameMap
        // unset.
        viewModelScope.launch {
            runCatching { stockUseCase.getData() }.onSuccess { stocks ->
                keyNameMap.value = stocks.mapValues { it.value.name }
            }
        }
        // The fetch only sets getCustomGroupError; groupData itself changes through the flow
        // collected above.
        fetchCustomGroupFromServer()
    }

    fun fetchCustomGroupFromServer() {
        viewModelScope.launch {
            getCustomGroupError.value = provider.fetch(CustomGroupApi.API.FetchCustomGroupFromServer)
        }
    }

    /** 其他頁面 (搜尋) 可能改了群組：重新讀取快取。 */
    fun refreshUIFromCache() {
        viewModelScope.launch {
            groupData.value = provider.groups.first().toMutableList()
        }
    }

    fun addCustomGroup(docName: String) {
        // With 3 groups, the predicate waits for more than 3 groups. A null groupData counts as 0.
        val count = groupData.value?.size ?: 0
        update(CustomGroupApi.API.AddCustomGroup, { it.size > count }) { create(docName) }
    }

    fun deleteCustomGroup(docNo: String) =
        update(CustomGroupApi.API.DeleteCustomGroup, { groups -> groups.none { it.docNo == docNo } }) { delete(docNo) }

    fun renameCustomGroup(docNo: String, newName: String) =
        update(CustomGroupApi.API.RenameCustomGroup, { groups -> groups.any { it.docNo == docNo && it.docName == newName } }) {
            rename(docNo, newName)
        }

    fun sortCustomGroup(docNoList: List<String>) =
        update(CustomGroupApi.API.SortCustomGroup, { groups -> groups.map { it.docNo } == docNoList }) {
            updateGroupOrder(docNoList)
        }

    fun sortStockInGroup(docNo: String, stockList: List<String>) =
        setStocks(CustomGroupApi.API.SortStockInGroup, docNo, stockList)

    fun deleteStockInGroup(docNo: String, commKey: String) {
        // An unknown docNo, or no data yet, returns without a call. Removing a key that is not in
        // the list sends the same list unchanged.
        val stocks = groupData.value?.find { it.docNo == docNo }?.stockList ?: return
        setStocks(CustomGroupApi.API.DeleteStockInGroup, docNo, stocks - commKey)
    }

    /** 把股票從第 [fromPosition] 個群組移到群組 [toDocNos]；它在其他群組中的不動。 */
    fun transferStock(commKey: String, fromPosition: Int, toDocNos: List<String>) {
        val groups = groupData.value ?: return
        val fromDocNo = groups.getOrNull(fromPosition)?.docNo
        // Suppose the stock is in g1, g2 and g3 and is moved from position 0 (g1) to [g4]: the
        // call sends [g2, g3, g4]. An out-of-range position removes the stock from no group.
        // Unlike update, this passes no completion predicate.
        val docNos = groups.filter { commKey in it.stockList && it.docNo != fromDocNo }.map { it.docNo } + toDocNos
        viewModelScope.launch {
            getCustomGroupOtherError.value =
                provider.setStockGroups(CustomGroupApi.API.TransferStockToAnotherGroup, commKey, docNos)
        }
    }

    private fun setStocks(api: CustomGroupApi.API, docNo: String, stocks: List<String>) =
        update(api, { groups -> groups.any { it.docNo == docNo && it.stockList == stocks } }) { updateContent(docNo, stocks) }

    private fun update(
        api: CustomGroupApi.API,
        isDone: (List<CustomGroupData>) -> Boolean,
        call: suspend CustomGroupUseCase.() -> Unit
    ) {
        viewModelScope.launch {
            // Null means success. Each launch overwrites the last value, so concurrent edits
            // report whichever one finishes last.
            getCustomGroupOtherError.value = provider.update(api, isDone, call)
        }
    }
}
