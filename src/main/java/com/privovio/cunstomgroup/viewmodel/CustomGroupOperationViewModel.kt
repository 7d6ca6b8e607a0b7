/*
 * Adds a stock to one group, or removes it from one group, by sending the complete set of groups
 * that should hold the stock. It mirrors the provider's group flow into customGroupData so callers
 * can read it synchronously. Each call's result, an error or null, is published on
 * customGroupError.
 */
package com.privovio.cunstomgroup.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.privovio.cunstomgroup.model.group.CustomGroupApi
import com.privovio.cunstomgroup.model.group.CustomGroupData
import com.privovio.cunstomgroup.model.group.CustomGroupProvider
import com.privovio.cunstomgroup.model.group.exception.CustomGroupApiErrorException
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * 加入或移出一檔股票 (搜尋頁的宿主用它實作加入群組對話框的結果)。
 */
class CustomGroupOperationViewModel(private val provider: CustomGroupProvider) : ViewModel() {

    /** 快取中的群組。 */
    var customGroupData: List<CustomGroupData> = emptyList()
        private set

    /** 加入或移出的失敗；成功時是 null。 */
    val customGroupError = MutableLiveData<CustomGroupApiErrorException?>()

    /** 一次一個：每次都以前一次的結果為準。 */
    private val mutex = Mutex()

    init {
        viewModelScope.launch {
            provider.groups.collect { customGroupData = it }
        }
    }

    fun addEntryToCustomGroup(docNo: String, key: String) =
        changeGroups(CustomGroupApi.API.AddStockInGroup, key) { it + docNo }

    fun removeEntryFromCustomGroup(docNo: String, key: String) =
        changeGroups(CustomGroupApi.API.DeleteStockInGroup, key) { it - docNo }

    private fun changeGroups(api: CustomGroupApi.API, key: String, change: (List<String>) -> List<String>) {
        viewModelScope.launch {
            mutex.withLock {
                // The latest groups are read inside the lock, so quick successive taps apply in
                // turn. If the stock is in [g1], adding it to g2 sends [g1, g2], and a following
                // removal of g1 then sends [g2].
                val docNos = provider.groups.first().filter { key in it.stockList }.map { it.docNo }
                customGroupError.value = provider.setStockGroups(api, key, change(docNos))
            }
        }
    }
}
