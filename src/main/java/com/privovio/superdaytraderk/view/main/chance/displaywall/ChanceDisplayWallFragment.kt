/*
 * Shows the item list for one strategy id and routes taps on its entries to other screens. A
 * per-strategy view model, built with the strategy id, supplies the items, loads more pages and
 * adds or removes custom choices. A view model scoped to the parent fragment is shared with
 * sibling instances; it carries scroll-to-top requests and a map of remembered positions, and this
 * fragment reports its first visible position back to it. The binding exists only between
 * onViewCreated and onDestroyView, so callbacks that may run later read the nullable field.
 */
package com.privovio.superdaytraderk.view.main.chance.displaywall

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.privovio.superdaytraderk.R
import com.privovio.superdaytraderk.databinding.FragmentChanceDisplayWallBinding
import com.privovio.superdaytraderk.ext.oneShotVibrate
import com.privovio.superdaytraderk.ext.scrollToFirst
import com.privovio.superdaytraderk.stuff.components.EndlessRecyclerViewScrollListener
import com.privovio.superdaytraderk.view.main.chance.ChanceSharedViewModel
import com.privovio.superdaytraderk.view.other.iab.IabActivity
import com.privovio.superdaytraderk.view.stock.StockAction
import com.privovio.superdaytraderk.view.stock.StockActivity
import com.privovio.superdaytraderk.view.stock.StockSignalType
import com.privovio.superdaytraderk.view.trial.TrialActivity
import com.privovio.superdaytraderk.view.trial.TrialType
import com.privovio.tools_android.extension.invisible
import com.privovio.tools_android.extension.visible
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * 機會牆
 */
class ChanceDisplayWallFragment : Fragment(R.layout.fragment_chance_display_wall) {
    /**
     * Backing field set in onViewCreated and cleared in onDestroyView, so the fragment holds no
     * view reference once its view is destroyed.
     */
    private var _binding: FragmentChanceDisplayWallBinding? = null

    /**
     * 策略 ID
     */
    private val strategyId by lazy {
        // Gives -1 only when the fragment has no arguments; with arguments but no such key,
        // Bundle.getInt returns 0.
        arguments?.getInt(STRATEGY_ID) ?: -1
    }

    /**
     * 24-hour pattern, so a signal at 1:05:09 pm shows as 13:05:09.
     */
    private val timeFormatter = SimpleDateFormat("HH:mm:ss", Locale.TAIWAN)

    /**
     * Owned by the parent fragment, so every sibling wall fragment under the same parent gets the
     * same instance; requireParentFragment throws if this fragment is not nested.
     */
    private val sharedViewModel by viewModel<ChanceSharedViewModel>(
        owner = { requireParentFragment() }
    )

    /**
     * Koin builds the view model with the strategy id as its parameter; strategyId is lazy, so it
     * is read from the arguments on first use.
     */
    private val viewModel by viewModel<ChanceDisplayWallViewModel> {
        parametersOf(strategyId)
    }

    /**
     * Throws NullPointerException when read outside the view lifecycle; the delayed list callback
     * uses _binding?. instead.
     */
    private val binding: FragmentChanceDisplayWallBinding
        get() = _binding!!

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding = FragmentChanceDisplayWallBinding.bind(view)

        val adapter = ChanceDisplayWallAdapter { ev, item ->
            when (ev) {
                ChanceDisplayWallEvent.Signal -> {
                    // An item that is not available opens IabActivity instead of the stock screen.
                    val intent = if (item.isAvailable) {
                        StockActivity.createIntent(
                            context = requireContext(),
                            stockId = item.stockId,
                            action = StockAction.Signal(item.useCaseSignals.map {
                                // Each signal of the item becomes one parameter, keeping its
                                // serial number.
                                StockAction.Signal.Param(
                                    serialNumber = it.serialNumber,
                                    signal = it.useCaseSignal
                                )
                            }),
                            type = StockSignalType.Strategy(strategyId = strategyId),
                            from = "機會頁TAB"
                        )
                    } else {
                        IabActivity.createIntent(requireContext())
                    }
                    startActivity(intent)
                }
                ChanceDisplayWallEvent.CheckItOut -> {
                    val intent = if (item.isAvailable) {
                        StockActivity.createIntent(
                            context = requireContext(),
                            stockId = item.stockId,
                            action = StockAction.CheckItOut,
                            type = StockSignalType.Strategy(strategyId = strategyId),
                            from = "機會頁TAB"
                        )
                    } else {
                        IabActivity.createIntent(requireContext())
                    }
                    startActivity(intent)
                }
                ChanceDisplayWallEvent.AddInChoice -> {
                    // Haptic feedback is given on every toggle, whether adding or removing.
                    requireContext().oneShotVibrate(90)
                    // Removal is a plain call, while adding suspends and reports whether it
                    // succeeded.
                    if (item.isAddInChoice) {
                        viewModel.removeCustomChoice(stockId = item.stockId)
                    } else {
                        // Launched in the view's lifecycle scope, so the attempt is cancelled if
                        // the view is destroyed first.
                        viewLifecycleOwner.lifecycleScope.launch {
                            val isSuccess = viewModel.tryAddInCustomChoice(
                                stockId = item.stockId
                            )

                            // A failed add opens the trial screen with the CUSTOM_CHOICE_ADD type.
                            if (!isSuccess) {
                                startActivity(
                                    TrialActivity.createIntent(
                                        context = requireContext(),
                                        type = TrialType.CUSTOM_CHOICE_ADD
                                    )
                                )
                            }
                        }
                    }
                }
                else -> {

                }
            }
        }

        binding.recyclerView.run {
            // With no item animator, list updates appear without change animations.
            itemAnimator = null
            this.adapter = adapter
            // The cast requires the layout to set a LinearLayoutManager; any other manager throws
            // ClassCastException here.
            addOnScrollListener(object :
                EndlessRecyclerViewScrollListener(layoutManager = layoutManager as LinearLayoutManager) {
                // Page and count are ignored; the view model keeps track of paging itself.
                override fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView?) {
                    viewModel.loadMore()
                }
            })
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // Prefers the first fully visible row and falls back to the first partly
                    // visible one: with row 3 cut off at the top and row 4 whole, 4 is stored; if
                    // one tall row fills the screen, the first call gives -1 and row 3 is used;
                    // null results when neither finds a row.
                    val layoutManager = recyclerView.layoutManager as? LinearLayoutManager
                    val firstVisibleItemPosition =
                        layoutManager?.findFirstVisibleItemPosition()?.takeIf { it != -1 }
                    val firstCompletelyVisibleItemPosition =
                        layoutManager?.findFirstCompletelyVisibleItemPosition()
                    val position =
                        firstCompletelyVisibleItemPosition.takeIf { it != -1 }
                            ?: firstVisibleItemPosition
                    //紀錄目前是第幾個
                    sharedViewModel.setCompletelyVisiblePosition(position)
                }
            })
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Both collectors run while the view is at least STARTED and are restarted after each
            // stop.
            repeatOnLifecycle(state = Lifecycle.State.STARTED) {

                launch {
                    // Requests are broadcast to every sibling; only the fragment whose strategy id
                    // matches scrolls.
                    sharedViewModel.strategyIdScrollToFirst.collectLatest {
                        if (it == strategyId) {
                            binding.recyclerView.scrollToFirst()
                        }
                    }

                }

                launch {
                    // Emits again when either the items or the position map changes, and
                    // collectLatest drops an unfinished earlier emission.
                    viewModel.itemsFlow.combine(sharedViewModel.completelyVisiblePositionMap) { f, s ->
                        f to s
                    }.collectLatest {
                        val list = it.first
                        val completelyVisiblePositionMap = it.second
                        // A null list means loading, which shows the spinner and hides the empty
                        // view; an empty list shows the empty view; a non-empty list hides both.
                        binding.loadingInclude.root.isVisible = list == null
                        binding.emptyInclude.isVisible = if (list == null) {
                            false
                        } else {
                            list.isEmpty()
                        }
                        // The callback runs after the diff is applied, possibly after the view is
                        // gone, hence the null-safe binding access.
                        adapter.submitList(list.orEmpty()) {
                            //如果是第一個就直接滑動到頂部
                            val position = completelyVisiblePositionMap[strategyId]
                            // A stored position of 0 keeps the list pinned to the top as new items
                            // arrive; null or any other position leaves the scroll alone.
                            if (position == 0) {
                                _binding?.recyclerView?.scrollToFirst()
                            }

                            //設定現在看到的item的時間
                            val layoutManager =
                                _binding?.recyclerView?.layoutManager as? LinearLayoutManager

                            // The label shows the signal time of the first visible row; a null
                            // list or -1 position makes getOrNull yield null, and the label is
                            // hidden.
                            list?.getOrNull(
                                layoutManager?.findFirstVisibleItemPosition() ?: -1
                            )?.let { displayWall ->
                                _binding?.timeTextView?.visible()
                                _binding?.timeTextView?.text = timeFormatter.format(
                                    displayWall.signalTimeMillis
                                )
                            } ?: run {
                                _binding?.timeTextView?.invisible()
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onDestroyView() {
        // Cleared before super so no binding outlives the view.
        _binding = null
        super.onDestroyView()
    }

    companion object {
        private const val STRATEGY_ID = "strategyId"

        /**
         * Putting the id in the arguments lets it survive fragment recreation, which a constructor
         * parameter would not.
         */
        fun newInstance(strategyId: Int): ChanceDisplayWallFragment {
            val args = bundleOf(
                STRATEGY_ID to strategyId
            )
            return ChanceDisplayWallFragment().apply {
                arguments = args
            }
        }
    }
}
