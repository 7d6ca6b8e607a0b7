/*
 * Shows the article list as rows of three images, asks the view model for more when scrolling
 * nears the end, and opens a single article on tap. State flows from the view model's forumList,
 * with each article reduced to its id and first image. Repeated equal lists are filtered out, the
 * list is cut into rows of three, and the rows are submitted to the adapter. A tap comes back as
 * the tapped slot plus its row item and is turned into that slot's articleId.
 */
package com.privovio.superdaytraderk.view.main.news.daytradekarticle.all

import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.privovio.superdaytraderk.R
import com.privovio.superdaytraderk.databinding.FragmentTrendKArticleAllBinding
import com.privovio.superdaytraderk.stuff.components.EndlessRecyclerViewScrollListener
import com.privovio.superdaytraderk.view.main.news.daytradekarticle.DayTradeKArticleViewModel
import com.privovio.superdaytraderk.view.main.news.daytradekarticle.single.DayTradeKSingleArticleActivity

import org.koin.androidx.viewmodel.ext.android.viewModel

class DayTradeArticleAllFragment : Fragment(R.layout.fragment_trend_k_article_all) {

    companion object {

        fun newInstance(): DayTradeArticleAllFragment {
            return DayTradeArticleAllFragment()
        }

    }

    /**
     * Koin's viewModel() here scopes the view model to this fragment.
     */
    private val viewModel: DayTradeKArticleViewModel by viewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = FragmentTrendKArticleAllBinding.bind(view)
        // List
        val adapter = DayTradeKArticleAllAdapter { e, item ->
            when (e) {
                DayTradeKArticleAllViewEvent.First -> {
                    item.data1
                }
                DayTradeKArticleAllViewEvent.Second -> {
                    item.data2
                }
                DayTradeKArticleAllViewEvent.Third -> {
                    item.data3
                }
            }?.let {
                startActivity(DayTradeKSingleArticleActivity.createIntent(requireContext(), it.articleId))
            }
        }
        binding.recyclerView.let {
            it.adapter = adapter
            // The cast needs the layout's RecyclerView to already have a LinearLayoutManager, or
            // it throws ClassCastException.
            val layoutManager = it.layoutManager as LinearLayoutManager
            it.addOnScrollListener(object : EndlessRecyclerViewScrollListener(layoutManager) {
                override fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView?) {
                    // The page number and item count are not passed on, because loadMore takes no
                    // arguments.
                    viewModel.loadMore()
                }
            })
        }
        // An article with no images gets a null imagePath, which leaves its slot cleared in the
        // holder.
        viewModel.state.map { state ->
            state.forumList.map { k ->
                DayTradeKArticleAllItem.Data(
                    articleId = k.articleId,
                    imagePath = k.images.firstOrNull()
                )
            }
        }.distinctUntilChanged().observe(viewLifecycleOwner) { dataList ->
            adapter.submitList(dataList.chunked(3).mapIndexed { index, list ->
                DayTradeKArticleAllItem(
                    viewType = if (index == 0) {
                        // Only the first row gets the First view type. For example, seven articles
                        // become rows of 3, 3 and 1, typed First, Normal and Normal, and the last
                        // row has null data2 and data3.
                        DayTradeKArticleAllViewType.First
                    } else {
                        DayTradeKArticleAllViewType.Normal
                    },
                    data1 = list.firstOrNull(),
                    data2 = list.getOrNull(1),
                    data3 = list.getOrNull(2)
                )
            })
        }
    }
}
