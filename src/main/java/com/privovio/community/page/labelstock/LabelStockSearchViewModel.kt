/*
 * Holds the stock search results for the label stock screen. search trims the keyword, asks the
 * repository, and publishes either the list to showStockTags or the failure to error.
 * fetchStockTags runs an empty search for the first list. The Editable extension runs search on
 * the view model that Koin scopes to the given fragment.
 */
package com.privovio.community.page.labelstock

import android.text.Editable
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.privovio.community.di.COMMUNITY_LABEL_STOCK_SEARCH_VIEWMODEL
import com.privovio.community.model.labelstock.LabelStockRepository
import com.privovio.community.utils.CommunitySharedPreferences
import com.privovio.community.utils.Event
import com.privovio.community.utils.MutableEvent
import com.privovio.community.variable.forum.post.head.StockTag
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.getViewModel

/**
 * 搜尋要標記的股票
 */
class LabelStockSearchViewModel(
    private val labelStockRepository: LabelStockRepository,
    private val sharedPreferences: CommunitySharedPreferences
) : ViewModel() {

    /**
     * Starts as an empty list so observers get a value before the first search finishes.
     */
    private val _showStockTags: MutableLiveData<List<StockTag>> = MutableLiveData(emptyList())
    val showStockTags: LiveData<List<StockTag>> = _showStockTags

    private val _error: MutableEvent<Throwable> = MutableEvent()
    val error: Event<Throwable> = _error

    /**
     * 還沒輸入時的清單
     */
    fun fetchStockTags() {
        viewModelScope.launch { search("") }
    }

    suspend fun search(keyword: String) {
        // For example "  2330 " becomes "2330". On failure the previous list stays shown and only
        // the error event fires. Setting value needs the main thread, so callers must run this on
        // it.
        labelStockRepository.searchStocks(keyword.trim())
            .onSuccess { _showStockTags.value = it }
            .onFailure { _error.value = it }
    }
}

/**
 * 以輸入的文字搜尋股票，結果交給 [fragment] 的 [LabelStockSearchViewModel]
 */
suspend fun Editable?.searchLabelStock(fragment: Fragment) {
    // A null Editable searches with an empty string, which is the same request as fetchStockTags.
    fragment.getViewModel<LabelStockSearchViewModel>(qualifier = COMMUNITY_LABEL_STOCK_SEARCH_VIEWMODEL)
        .search(this?.toString().orEmpty())
}
