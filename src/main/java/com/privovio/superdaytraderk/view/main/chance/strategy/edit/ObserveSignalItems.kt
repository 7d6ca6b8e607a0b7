/*
 * Pushes the view model's signal items into per-page lists. Each non-null emission is split into
 * bull, bear and neutral sets by the StockSignal kind of each item's signal. Each set is submitted
 * to the adapter of the RecyclerView paired with that page. collectLatest drops an unfinished pass
 * when a newer list arrives.
 */
package com.privovio.superdaytraderk.view.main.chance.strategy.edit

import androidx.recyclerview.widget.RecyclerView
import com.privovio.superdaytraderk.databinding.ActivityChanceStrategyEditBinding
import com.privovio.superdaytraderk.internal.StockSignal
import com.privovio.superdaytraderk.view.signal.SignalAdapter
import com.privovio.superdaytraderk.view.signal.SignalItem
import com.privovio.superdaytraderk.view.signal.SignalPage
import com.privovio.tools_android.extension.gone
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterNotNull

suspend fun observeSignalItems(
    activity: ChanceStrategyEditActivity,
    binding: ActivityChanceStrategyEditBinding,
    recyclerViewAndSignals: List<Pair<RecyclerView, SignalPage>>
) {
    activity.viewModel.signalItemsState
        .filterNotNull()
        .collectLatest { signalItems ->
            if (signalItems.any { it.isSelected }) {
                binding.signalPlzTextView.gone()
            }
            recyclerViewAndSignals.forEach { (recyclerView, page) ->
                val filteredItem = when (page) {
                    SignalPage.BULL -> {
                        // Items whose signal maps to none of Bull, Bear or Neutral show on no
                        // page.
                        signalItems.filter {
                            StockSignal.findByUseCaseType(it.signal) is StockSignal.Bull
                        }
                    }

                    SignalPage.BEAR -> {
                        signalItems.filter {
                            StockSignal.findByUseCaseType(it.signal) is StockSignal.Bear
                        }
                    }

                    SignalPage.BANG -> {
                        signalItems.filter {
                            StockSignal.findByUseCaseType(it.signal) is StockSignal.Neutral
                        }
                    }
                }
                (recyclerView.adapter as? SignalAdapter)?.submitList(filteredItem)
            }
        }
}
