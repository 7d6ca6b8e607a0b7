/*
 * Shows the realtime custom-choice stock list and lets the user open, signal, delete, restore or
 * clear its entries. The view model's nullable list state is collected while the fragment is
 * resumed and fed to a CustomGroupRealtimeAdapter. Item events either start StockActivity or
 * delete the stock, which slides in a restore bar that hides itself four seconds after the latest
 * delete. Scroll events report the visible range to the view model, and onResume and onPause
 * forward to the view model's resume and pause. The binding is only valid between onViewCreated
 * and onDestroyView, so delayed callbacks check _binding first.
 */
package com.privovio.superdaytraderk.view.main.customgroup.realtime.choice

import android.animation.Animator
import android.os.Bundle
import android.view.View
import android.view.animation.AnticipateOvershootInterpolator
import android.view.animation.OvershootInterpolator
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.privovio.superdaytraderk.R
import com.privovio.superdaytraderk.databinding.FragmentCustomGroupRealtimeChoiceBinding
import com.privovio.superdaytraderk.ext.addDividerItemDecoration
import com.privovio.superdaytraderk.ext.applyUnderline
import com.privovio.superdaytraderk.utils.fixChartMemoryLeaks
import com.privovio.superdaytraderk.view.dialog.TwoOptionDialog
import com.privovio.superdaytraderk.view.main.customgroup.realtime.shared.CustomGroupRealtimeAdapter
import com.privovio.superdaytraderk.view.main.customgroup.realtime.shared.CustomGroupRealtimeEvent
import com.privovio.superdaytraderk.view.stock.StockAction
import com.privovio.superdaytraderk.view.stock.StockActivity
import com.privovio.superdaytraderk.view.stock.StockSignalType
import com.privovio.tools_android.extension.gone
import com.privovio.tools_android.extension.visible
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class CustomGroupRealtimeChoiceFragment :
    Fragment(R.layout.fragment_custom_group_realtime_choice) {

    private val viewModel by viewModel<CustomGroupRealtimeChoiceViewModel>()

    private var _binding: FragmentCustomGroupRealtimeChoiceBinding? = null

    /**
     * Throws if read before onViewCreated or after onDestroyView, which is why animation and timer
     * callbacks read _binding instead.
     */
    private val binding get() = _binding!!

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding = FragmentCustomGroupRealtimeChoiceBinding.bind(view)

        binding.clearMaterialButton.setOnClickListener {
            // The list is cleared only when the confirm option is chosen, and the dialog is then
            // dismissed.
            TwoOptionDialog.show(
                requireContext(),
                "全部清除",
                "清除盤中自選股清單",
                { alertDialog ->
                    viewModel.clearCustomChoices()
                    alertDialog.dismiss()
                }
            )
        }

        // Local to this view instance and shared by the adapter callback and the restore click, so
        // a recreated view starts with the bar hidden and no pending timer.
        var isDeletedBarShown = false
        // Each delete cancels the previous timer, so only the latest delete counts: deletes at 0 s
        // and 3 s hide the bar at 7 s, not 4 s.
        var timeOutJob: Job? = null
        val adapter = CustomGroupRealtimeAdapter(
            isDeletable = true
        ) { customGroupRealtimeEvent, customGroupRealtimeUIModel ->
            when (customGroupRealtimeEvent) {
                CustomGroupRealtimeEvent.CheckItOut -> {
                    StockActivity.createIntent(
                        context = requireContext(),
                        stockId = customGroupRealtimeUIModel.stockId,
                        action = StockAction.CheckItOut,
                        type = StockSignalType.CustomChoice,
                        from = "自選股TAB"
                    ).run {
                        startActivity(this)
                    }
                }
                CustomGroupRealtimeEvent.Delete -> {
                    // Hide the restore bar a few seconds after the most recent deletion
                    viewLifecycleOwner.lifecycleScope.launch {
                        timeOutJob?.cancel()
                        // Started as a child of the coroutine in the view lifecycle scope, so
                        // destroying the view also cancels the pending hide.
                        timeOutJob = launch {
                            delay(4000)
                            // Cleared before hiding so the next delete slides the bar in again
                            // instead of only restarting the timer.
                            isDeletedBarShown = false
                            hideDeletedConstraintLayout()
                        }
                    }

                    // Slides in only from the hidden or hiding state, so further deletes while the
                    // bar shows just restart the timer.
                    if (!isDeletedBarShown) {
                        isDeletedBarShown = true
                        // Animates translationY to -250 with an overshoot, while hiding animates
                        // it to +250, so the bar moves 500 px between its two states.
                        binding
                            .deletedConstraintLayout
                            .animate()
                            .translationY(-TRANSLATION_Y)
                            .setListener(object : Animator.AnimatorListener {
                                override fun onAnimationStart(animation: Animator) {
                                    // The bar may be gone after an earlier hide, so it is made
                                    // visible as the slide starts, and the safe call avoids
                                    // touching a cleared binding.
                                    _binding?.deletedConstraintLayout?.visible()
                                }

                                override fun onAnimationEnd(animation: Animator) {
                                }

                                override fun onAnimationCancel(animation: Animator) {
                                }

                                override fun onAnimationRepeat(animation: Animator) {
                                }
                            })
                            .setInterpolator(OvershootInterpolator(TENSION))
                            .setDuration(DURATION)
                            .start()
                    }

                    // Sent after the bar starts animating, and undone by viewModel.restore() when
                    // the restore text is tapped.
                    viewModel.delete(customGroupRealtimeUIModel.stockId)
                }
                CustomGroupRealtimeEvent.Signal -> {
                    StockActivity.createIntent(
                        context = requireContext(),
                        stockId = customGroupRealtimeUIModel.stockId,
                        action = StockAction.Signal(
                            params = listOf(
                                StockAction.Signal.Param(
                                    serialNumber = customGroupRealtimeUIModel.serialNumber,
                                    signal = customGroupRealtimeUIModel.useCaseSignal
                                )
                            )
                        ),
                        type = StockSignalType.CustomChoice,
                        from = "自選股TAB"
                    ).run {
                        startActivity(this)
                    }
                }
            }
        }

        // With no item animator, submitted lists are applied without change animations.
        binding.recyclerView.itemAnimator = null
        binding.recyclerView.adapter = adapter
        binding.recyclerView.addDividerItemDecoration(R.drawable.shape_list_divider_8dp)
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                // Only a LinearLayoutManager can report positions, and otherwise nothing is sent.
                // An empty list can report RecyclerView.NO_POSITION (-1), which is passed on
                // unchanged.
                val layoutManager = (recyclerView.layoutManager as? LinearLayoutManager)
                val firstVisibleItem = layoutManager?.findFirstVisibleItemPosition()
                val lastVisibleItem = layoutManager?.findLastVisibleItemPosition()
                if (firstVisibleItem != null && lastVisibleItem != null)
                    viewModel.setVisiblePosition(firstVisibleItem, lastVisibleItem)
            }
        })

        binding.restoreDeleteTextView.applyUnderline("還原")
        // Hides the bar at once and resets the flag before asking the view model to bring back the
        // deleted stock.
        binding.restoreDeleteTextView.setOnClickListener {
            isDeletedBarShown = false
            hideDeletedConstraintLayout()
            viewModel.restore()
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops when the fragment leaves RESUMED and restarts on return, and
            // collectLatest drops an unfinished update when a newer list arrives.
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewModel.state
                    .collectLatest { customGroupRealtimeChoices ->
                        binding.loadingInclude.root.isVisible = customGroupRealtimeChoices == null
                        binding.emptyTextView.isVisible =
                            customGroupRealtimeChoices != null && customGroupRealtimeChoices.isEmpty()
                        binding.emptyTextView.text =
                            "還沒有盤中自選股票喔~\n快到機會頁找找哪些股票有獲利的機會吧 !"
                        adapter.submitList(customGroupRealtimeChoices.orEmpty())
                    }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Paired with onPause below, which calls pause before super so the view model stops while
        // the fragment is still fully set up.
        viewModel.resume()
    }

    override fun onPause() {
        viewModel.pause()
        super.onPause()
    }

    private fun hideDeletedConstraintLayout() {
        // Called from the delayed timer and the restore click, either of which can run after the
        // view is destroyed.
        if (_binding == null) return

        binding
            .deletedConstraintLayout
            .animate()
            .translationY(TRANSLATION_Y)
            .setListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {
                    // The slide-out ends DURATION ms later, by which time the view may be gone.
                    if (_binding == null) return

                    binding.deletedConstraintLayout.gone()
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }
            })
            .setInterpolator(AnticipateOvershootInterpolator(TENSION))
            .setDuration(DURATION)
            .start()
    }

    override fun onDestroyView() {
        // Cleared before super so nothing reaches the old view through binding after this point.
        _binding = null
        fixChartMemoryLeaks()
        super.onDestroyView()
    }

    companion object {
        fun newInstance() = CustomGroupRealtimeChoiceFragment()

        /**
         * Both bar animations last 400 ms, and TENSION sets how far the overshoot interpolators
         * swing past their targets.
         */
        private const val DURATION = 400L
        private const val TRANSLATION_Y = 250f
        private const val TENSION = 1f
    }
}
