/*
 * Shows either search history or search results in one list; one status covers every row and picks
 * the row layout. Each update replaces the status and the rows together and rebinds everything, so
 * the two kinds never mix. Rows report taps through IClickSearchEntry, and the image tap also
 * carries the status. HotSearchEntry and its comparator hold the popular tags in rank order.
 */
package com.privovio.cunstomgroup.recyclerview.search

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.privovio.cunstomgroup.model.setting.Language
import com.privovio.cunstomgroup.model.setting.MarketType
import com.privovio.cunstomgroup.stylesetting.search.SearchViewStyle
import com.privovio.integration.databinding.LayoutSearchHistoryHolderBinding
import com.privovio.integration.databinding.LayoutSearchResultHolderBinding

/** 清單顯示的是搜尋紀錄或搜尋結果。 */
sealed class Status {
    object History : Status()
    object Search : Status()
}

/** 一列股票。 */
data class SearchEntry(
    val key: String,
    val name: String,
    val language: Language,
    val marketType: MarketType
)

/** 點選一列 (進個股頁) 或它的「+」(加入群組)。 */
interface IClickSearchEntry {
    fun onClick(key: String, name: String, language: Language, marketType: MarketType)
    fun onImageClick(status: Status, key: String, name: String, language: Language, marketType: MarketType)
}

/** 一個人氣搜尋的標籤，[rank] 從 1 起算。 */
data class HotSearchEntry(val key: String, val name: String, val rank: Int)

/** 人氣搜尋依名次排列。 */
class HotSearchEntryComparator : Comparator<HotSearchEntry> {
    /**
     * Ascending order, so rank 1 sorts first.
     */
    override fun compare(first: HotSearchEntry, second: HotSearchEntry): Int = first.rank.compareTo(second.rank)
}

/**
 * 搜尋結果或搜尋紀錄的清單；[hasIAddStockDialog] 決定是否顯示「+」。
 */
@SuppressLint("NotifyDataSetChanged")
class SearchAdapter(
    private val list: ArrayList<SearchEntry>,
    private val clickEntryCallback: IClickSearchEntry,
    private val stockViewStyle: SearchViewStyle,
    private val hasIAddStockDialog: Boolean
) : RecyclerView.Adapter<SearchViewHolder>() {

    /**
     * Stays Search until onHistory is called.
     */
    private var status: Status = Status.Search

    fun onResultChange(result: List<SearchEntry>) = show(Status.Search, result)

    fun onHistory(history: List<SearchEntry>) = show(Status.History, history)

    /**
     * The status is set before notifyDataSetChanged, so the rebind reads the new status in
     * getItemViewType.
     */
    private fun show(newStatus: Status, entries: List<SearchEntry>) {
        status = newStatus
        list.clear()
        list.addAll(entries)
        notifyDataSetChanged()
    }

    /**
     * All rows share one type, taken from status and not from the entry at position.
     */
    override fun getItemViewType(position: Int): Int = if (status == Status.History) VIEW_TYPE_HISTORY else VIEW_TYPE_SEARCH

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SearchViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = if (viewType == VIEW_TYPE_HISTORY) {
            LayoutSearchHistoryHolderBinding.inflate(inflater, parent, false).root
        } else {
            LayoutSearchResultHolderBinding.inflate(inflater, parent, false).root
        }
        // hasIAddStockDialog stays fixed for the adapter's lifetime and goes to every holder.
        return SearchViewHolder(view, clickEntryCallback, hasIAddStockDialog)
    }

    override fun onBindViewHolder(holder: SearchViewHolder, position: Int) {
        holder.onBindContent(position, status, list[position], stockViewStyle)
    }

    override fun getItemCount(): Int = list.size

    private companion object {
        const val VIEW_TYPE_SEARCH = 0
        const val VIEW_TYPE_HISTORY = 1
    }
}
