/*
 * Lets the user search stocks and act on them. Each edit in the search field goes to
 * viewModel.search, and three lists (hot stocks, search history and search results) are filled
 * from the view model while the activity is resumed. Tapping a stock either opens the stock page,
 * after saving the stock to history, or opens the add-to-group dialog. Which one depends on the
 * group id given to createIntent. That id is read lazily from the launching intent and is an empty
 * string when no extra was passed.
 */
package com.privovio.superdaytraderk.view.search

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.widget.addTextChangedListener
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.privovio.superdaytraderk.R
import com.privovio.superdaytraderk.databinding.ActivitySearchBinding
import com.privovio.superdaytraderk.internal.Stock
import com.privovio.superdaytraderk.view.BaseActivity
import com.privovio.superdaytraderk.view.addtocustomgroup.AddCustomGroupDialogActivity
import com.privovio.superdaytraderk.view.stock.StockActivity
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class SearchActivity : BaseActivity() {

    /**
     * Empty means the screen was opened without a target group, so taps on hot stocks open the
     * stock page instead of the add dialog.
     */
    private val groupId by lazy {
        intent?.getStringExtra(ARG_GROUP_ID).orEmpty()
    }

    private val viewModel by viewModel<SearchViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivitySearchBinding.inflate(layoutInflater).apply { setContentView(root) }

        binding.titleInclude.titleTextView.text = resources.getString(R.string.search_stock_page_title)
        binding.titleInclude.backImageView.setOnClickListener { finish() }
        binding.searchEditText.hint = resources.getString(R.string.search_stock_editText_hint)
        // Runs on every text change, including the setText("") from the clear button, so clearing
        // also calls search with an empty query and hides the clear icon. Input of only spaces
        // leaves the search icon inactive (isNotBlank) but still shows the clear icon (isEmpty).
        binding.searchEditText.addTextChangedListener {
            val newSearchWord = it?.toString().orEmpty()
            binding.searchImageView.isActivated = newSearchWord.isNotBlank()
            binding.clearImageView.visibility = if (newSearchWord.isEmpty()) View.INVISIBLE else View.VISIBLE
            viewModel.search(query = newSearchWord)
        }
        binding.clearImageView.setOnClickListener { binding.searchEditText.setText("") }

        // Records the stock in history before navigating to its page.
        val onCheckItOut: (Stock) -> Unit = { stock: Stock ->
            viewModel.saveToHistory(item = stock)
            val intent = StockActivity.createIntent(
                context = this@SearchActivity,
                stockId = stock.id,
                from = "搜尋",
            )
            startActivity(intent)
        }
        val onAddToCustom: (Stock) -> Unit = { stock: Stock ->
            val intent = AddCustomGroupDialogActivity.createIntent(
                context = this@SearchActivity,
                stockId = stock.id,
                groupId = groupId,
            )
            startActivity(intent)
        }

        // Hot items report no event type, so the action is chosen from groupId. For example,
        // createIntent(context) with the default "" opens StockActivity, while
        // createIntent(context, "g1") opens the add dialog.
        val hotSearchAdapter = SearchHotAdapter { stock: Stock ->
            when {
                groupId.isEmpty() -> onCheckItOut(stock)
                else -> onAddToCustom(stock)
            }
        }
        binding.hotSearchRecyclerView.adapter = hotSearchAdapter

        binding.clearHistoryTextView.setOnClickListener { viewModel.clearHistory() }
        // History and result rows report which action was tapped, so they follow the event
        // whatever groupId holds.
        val onItemEventListener: (event: SearchEvent, stock: Stock) -> Unit = { event: SearchEvent, stock: Stock ->
            when (event) {
                SearchEvent.CheckItOut -> onCheckItOut(stock)
                SearchEvent.AddToCustom -> onAddToCustom(stock)
            }
        }
        val historySearchAdapter = SearchAdapter(onItemEventListener)
        binding.historySearchRecyclerView.adapter = historySearchAdapter

        val searchResultAdapter = SearchAdapter(onItemEventListener)
        binding.searchResultRecyclerView.adapter = searchResultAdapter

        // repeatOnLifecycle cancels these child coroutines when the activity drops below RESUMED
        // and restarts them on resume, so getHotStocks runs again on each resume.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                launch {
                    val stocks = viewModel.getHotStocks()
                    hotSearchAdapter.submitList(stocks)
                }
                // 搜尋歷史 item
                launch {
                    viewModel.historySearchItemsFlow
                        .collectLatest { list ->
                            historySearchAdapter.submitList(list)
                        }
                }
                // 搜尋結果 item
                launch {
                    // Each emission pairs the query with its matches. A blank query hides the
                    // results section, and an empty list switches the header to the no-results
                    // text.
                    viewModel.searchResultItemsFlow
                        .collectLatest { (newIdWords, list) ->
                            binding.searchResultLinearLayout.visibility = if (newIdWords.isBlank()) View.GONE else View.VISIBLE
                            binding.searchResultTextView.text = when {
                                list.isEmpty() -> "查無 $newIdWords 的搜尋結果"
                                else -> "$newIdWords 的搜尋結果"
                            }
                            searchResultAdapter.submitList(list)
                        }
                }
            }
        }
    }

    companion object {

        private const val ARG_GROUP_ID = "groupId"

        /**
         * groupId defaults to "", which the screen treats as having no target group.
         */
        fun createIntent(
            context: Context,
            groupId: String = "",
        ): Intent {
            return Intent(context, SearchActivity::class.java)
                .putExtra(ARG_GROUP_ID, groupId)
        }
    }
}
