/*
 * Backs the search page. search sends the key to the search provider and maps each hit to a
 * SearchEntry with its market. History is read from and written to a Room table, and popular
 * stocks come from a use case. To detect edits, the model fetches groups from the server, records
 * that list as groupsAtOpen, and compares it with the provider's latest value, which an eager
 * stateIn keeps.
 */
package com.privovio.cunstomgroup.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.privovio.cunstomgroup.ext.orDefault
import com.privovio.cunstomgroup.model.group.CustomGroupApi
import com.privovio.cunstomgroup.model.group.CustomGroupData
import com.privovio.cunstomgroup.model.group.CustomGroupProvider
import com.privovio.cunstomgroup.model.group.exception.CustomGroupApiErrorException
import com.privovio.cunstomgroup.model.search.ISearchProvider
import com.privovio.cunstomgroup.model.search.popular.usecase.PopularSearchUseCase
import com.privovio.cunstomgroup.model.search.room.SearchHistory
import com.privovio.cunstomgroup.model.search.room.SearchHistoryDataBase
import com.privovio.cunstomgroup.model.setting.CustomGroupSetting
import com.privovio.cunstomgroup.model.setting.Language
import com.privovio.cunstomgroup.model.setting.MarketType
import com.privovio.cunstomgroup.model.shared.SharedPreferencesManager
import com.privovio.cunstomgroup.recyclerview.search.HotSearchEntry
import com.privovio.cunstomgroup.recyclerview.search.SearchEntry
import com.privovio.superdaytraderk.repositoryusecase.search.SearchResultMarketType
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.await

/**
 * 搜尋股票：以代號或名稱搜尋、搜尋紀錄、人氣搜尋，以及搜尋期間群組是否被改過。
 */
class SearchViewModel(
    private val searchProvider: ISearchProvider,
    private val popularSearchUseCase: PopularSearchUseCase,
    dataBase: SearchHistoryDataBase,
    private val provider: CustomGroupProvider,
    sharedPreferencesManager: SharedPreferencesManager
) : ViewModel() {

    /**
     * Read once when the model is created, so later changes to the stored setting are not seen
     * here.
     */
    val customGroupSetting: CustomGroupSetting = sharedPreferencesManager.customGroupSetting

    private val historyDao = dataBase.searchHistoryDao()

    /** 目前搜尋的關鍵字。 */
    val searchKey = MutableLiveData<String>()

    /** [searchKey] 的結果。 */
    val searchResult = MutableLiveData<List<SearchEntry>>()

    /** 搜尋紀錄，新的在前。 */
    val searchHistory = MutableLiveData<List<SearchEntry>>()

    val hotSearchList = MutableLiveData<List<HotSearchEntry>>()

    /** 從伺服器取得群組的失敗；成功時是 null。 */
    val customGroupError = MutableLiveData<CustomGroupApiErrorException?>()

    /**
     * Eager sharing starts collecting at once, so groups.value stays current even with no
     * observers. It is null until the first emission.
     */
    private val groups = provider.groups.stateIn(viewModelScope, SharingStarted.Eagerly, null)

    /** 進入搜尋頁時 (從伺服器取得後) 的群組。 */
    private var groupsAtOpen: List<CustomGroupData>? = null

    private var searchJob: Job? = null

    init {
        viewModelScope.launch {
            // Each emission of the table replaces the whole list. Language.valueOf throws
            // IllegalArgumentException for a stored name that matches no constant.
            historyDao.getAll().collect { histories ->
                searchHistory.value = histories.map {
                    SearchEntry(it.stockCode, it.name, Language.valueOf(it.language), MarketType.fromInt(it.marketType).orDefault())
                }
            }
        }
    }

    /** 新的關鍵字取代還在搜尋的舊關鍵字；搜尋失敗時沒有結果。 */
    fun search(key: String) {
        searchKey.value = key
        // Cancelling the previous job keeps a slow earlier search from overwriting the newer key's
        // results.
        searchJob?.cancel()
        searchJob = viewModelScope.launch {
            val stocks = try {
                searchProvider.search(key).await()
            } catch (e: CancellationException) {
                // Rethrown so that a cancelled search stops, rather than being caught as a failure
                // that would post an empty list.
                throw e
            } catch (e: Exception) {
                // Any other failure posts an empty list instead of leaving the previous key's
                // results on screen.
                emptyList()
            }
            searchResult.value = stocks.map {
                // Any market type other than these three maps to Unknown, and every hit is tagged
                // as traditional Chinese.
                val marketType = when (it.marketType) {
                    SearchResultMarketType.Tse -> MarketType.Tse
                    SearchResultMarketType.Otc -> MarketType.Otc
                    SearchResultMarketType.Emerging -> MarketType.Emerging
                    else -> MarketType.Unknown
                }
                SearchEntry(it.id, it.name, Language.TRADITIONAL_CHINESE, marketType)
            }
        }
    }

    fun getPopularStocks(excludeHotSearchList: List<String>) {
        viewModelScope.launch {
            // On failure, hotSearchList keeps its previous value.
            runCatching { popularSearchUseCase.getPopularStocks(excludeHotSearchList) }
                .onSuccess { hotSearchList.value = it }
        }
    }

    fun addHistory(stockCode: String, name: String, language: Language, marketType: MarketType) {
        viewModelScope.launch {
            // Stores the enum name and the market int with the current time; the reader above
            // turns them back with valueOf and fromInt.
            historyDao.put(SearchHistory(stockCode, name, language.name, marketType.value, System.currentTimeMillis()))
        }
    }

    fun clearHistory() {
        viewModelScope.launch { historyDao.clear() }
    }

    /** 從伺服器取得群組，記下此時的群組。 */
    fun getCustomGroupData() = fetchCustomGroupFromServer()

    fun fetchCustomGroupFromServer() {
        viewModelScope.launch {
            val error = provider.fetch(CustomGroupApi.API.FetchCustomGroupFromServer)
            customGroupError.value = error
            // groupsAtOpen is set only on success, and each later successful fetch takes a new
            // snapshot. Until then, hasDataChange answers false.
            if (error == null) groupsAtOpen = provider.groups.first()
        }
    }

    /** 進入後群組是否被改過 (返回時通知開啟本頁的編輯頁重新讀取)。 */
    fun hasDataChange(): Boolean = groupsAtOpen.let { it != null && it != groups.value }
}
