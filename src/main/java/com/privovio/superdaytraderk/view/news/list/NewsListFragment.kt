/*
 * Hosts the news list: it reads its entry point from the arguments, wires a RecyclerView to
 * NewsListAdapter and renders NewsListViewModel state. Scrolling near the end asks the view model
 * for more items, and the adapter diffs each submitted list. Tapping a row counts a view and opens
 * the article page with the current stock and the list size. init registers the state observer, so
 * it must run after the view exists because it uses viewLifecycleOwner.
 */
package com.privovio.superdaytraderk.view.news.list

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.privovio.superdaytraderk.R
import com.privovio.superdaytraderk.databinding.FragmentNewsListBinding
import com.privovio.superdaytraderk.ext.addDividerItemDecoration
import com.privovio.superdaytraderk.ext.showNoAuthAlert
import com.privovio.superdaytraderk.internal.Stock
import com.privovio.superdaytraderk.repositoryusecase.superdaytradek.LikeButtonClickAnimation
import com.privovio.superdaytraderk.stuff.components.EndlessRecyclerViewScrollListener
import com.privovio.superdaytraderk.variable.ErrorHandleSet
import com.privovio.superdaytraderk.view.news.content.OceanArticlePageActivity
import com.privovio.superdaytraderk.view.news.list.viewholders.BaseViewHolder
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * 新聞列表 Fragment
 */
class NewsListFragment : Fragment(R.layout.fragment_news_list), BaseViewHolder.ClickAction {
    companion object {
        private const val ARG_FROM = "argFrom"

        /**
         * [from] 代表新聞列表從哪種方式進入
         */
        fun newInstance(from: NewsDisplayFrom): NewsListFragment {
            val fragment = NewsListFragment()
            // This works because the init block below sets an empty Bundle at construction;
            // without it arguments would be null and the entry point would be dropped.
            fragment.arguments?.putSerializable(ARG_FROM, from)
            return fragment
        }
    }

    internal val viewModel by viewModel<NewsListViewModel>()
    private val displayFrom by lazy {
        // A missing or non-enum argument resolves to NotDefine; because the value is read lazily,
        // the arguments must be set before first access.
        val fromItem = arguments?.getSerializable(ARG_FROM) as? NewsDisplayFrom
        fromItem ?: NewsDisplayFrom.NotDefine
    }
    private var likeButtonClickAnimation: LikeButtonClickAnimation? = null
    private lateinit var recyclerAdapter: NewsListAdapter
    private lateinit var stockKey: String
    private lateinit var stockName: String

    init {
        arguments = Bundle()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Assumes the host context is an Activity; the reference is cleared in onDetach.
        likeButtonClickAnimation = LikeButtonClickAnimation(context as Activity)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = FragmentNewsListBinding.bind(view)
        // Called with an empty key and name before the adapter exists; the observer gets values
        // only once the view lifecycle is started, and by then recyclerAdapter below is assigned.
        init("", "")
        recyclerAdapter = NewsListAdapter(this)
        binding.newsListRecyclerView.apply {
            addDividerItemDecoration(com.privovio.superdaytraderk.R.drawable.news_list_divider)
            adapter = recyclerAdapter
            // The layout manager must already be a LinearLayoutManager or this cast throws.
            addOnScrollListener(object : EndlessRecyclerViewScrollListener(
                layoutManager as LinearLayoutManager
            ) {
                override fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView) {
                    viewModel.loadMore()
                }
            })
        }
    }

    /**
     * 初始化[stockKey], [stockName]，改變[viewModel]
     * @param commKey 個股代碼
     * @param stockName 個股名稱
     */
    fun init(commKey: String, stockName: String) {
        this.stockKey = commKey
        this.stockName = stockName
        viewModel.setStockInfo(displayFrom, stockKey, stockName)
        viewModel.state.observe(viewLifecycleOwner, Observer {
            when (it) {
                is NewListState.Success -> {
                    recyclerAdapter.submitList(it.allDataList)
                }
                is NewListState.Failure -> {
                    val errorCode = it.errorCode

                    // Code -1 shows the no-auth alert and, because it is nonzero, the error toast
                    // as well; code 0 shows nothing.
                    if (errorCode == -1) {
                        activity?.let { act ->
                            act.showNoAuthAlert()
                        }
                    }

                    if (errorCode != 0) {
                        ErrorHandleSet.showErrorToast(activity, errorCode)
                    }
                }
                is NewListState.NoAuth -> {
                    activity?.let { act ->
                        act.showNoAuthAlert()
                    }
                }
            }
        })
    }

    override fun onDetach() {
        likeButtonClickAnimation = null
        super.onDetach()
    }

    override fun switchToNewsPage(data: NewsListViewData.NewsArticleViewViewData) {
        viewModel.addNewsViewCount(data.articleId)
        val newsList = viewModel.newsList
        // If the tapped ID is not in the view model's list, no page opens, but the view count is
        // still sent.
        newsList.find {
            it.articleId == data.articleId
        }?.let {
            // A null title is passed as an empty string, and fetchCount is the size of the whole
            // loaded list.
            context?.let { activity ->
                startActivity(
                    OceanArticlePageActivity.createIntent(
                        context = activity,
                        title = it.title ?: "",
                        url = it.url,
                        articleId = it.articleId,
                        fetchCount = newsList.size,
                        stock = Stock(stockKey, stockName),
                        from = displayFrom
                    )
                )
            }
        }
    }
}
