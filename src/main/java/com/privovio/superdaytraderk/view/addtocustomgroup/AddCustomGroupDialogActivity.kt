/*
 * Shows a dialog-styled screen whose list, title and closing are all driven by a view model built
 * from the intent's group and stock ids. Tapping a row asks the view model to toggle that item,
 * and confirm asks it to add. While the screen is resumed, three coroutines collect the stock name
 * for the title, the list state for the adapter, and the finish state. The finish state drives the
 * loading overlay and closes the screen once it is true. Tapping outside the dialog body, or
 * tapping cancel, closes the screen without adding.
 */
package com.privovio.superdaytraderk.view.addtocustomgroup

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.privovio.superdaytraderk.R
import com.privovio.superdaytraderk.databinding.ActivityDialogAddCustomGroupBinding
import com.privovio.superdaytraderk.ext.addDividerItemDecoration
import com.privovio.superdaytraderk.view.BaseActivity
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class AddCustomGroupDialogActivity : BaseActivity() {

    /**
     * Missing extras become empty strings through orEmpty, so the view model always gets two
     * non-null strings, passed by position with groupId first.
     */
    private val viewModel: AddCustomGroupViewModel by viewModel {
        val groupId = intent?.getStringExtra(ARG_GROUP_ID).orEmpty()
        val stockId = intent?.getStringExtra(ARG_STOCK_ID).orEmpty()
        parametersOf(groupId, stockId)
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityDialogAddCustomGroupBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The root fills the screen around the dialog body, so a tap outside the body closes the
        // screen.
        binding.root.setOnClickListener {
            finish()
        }

        // Swallow clicks on the dialog body so they don't reach the root and close it
        binding.constraintLayout.setOnClickListener {

        }

        // Each row tap goes to toggle; the changed list comes back through the state flow
        // collected below, not from the adapter.
        val adapter = AddCustomGroupAdapter {
            viewModel.toggle(it)
        }.apply {
            binding.recyclerView.adapter = this
            binding.recyclerView.addDividerItemDecoration(R.drawable.shape_dialog_divider)
        }


        binding.cancelMaterialBtn.setOnClickListener {
            finish()
        }

        // Confirm does not close the screen itself; closing waits for finishAddState to emit true.
        binding.confirmMaterialBtn.setOnClickListener {
            viewModel.addIn()
        }

        // The submitList callback captures this flag, so only the first list applied scrolls to
        // the top and later updates keep the user's position.
        var isNeedFirstScrollToTop = true

        lifecycleScope.launch {
            // Collection stops when the activity leaves RESUMED and restarts on resume, so every
            // flow is collected again after a pause.
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                launch {
                    viewModel.stockName
                        .collectLatest {
                            if (it != null) {
                                binding.titleTextView.text =
                                    "將${it.name} (${it.id}) 加入自選股"
                            }
                        }
                }

                launch {
                    viewModel.state
                        .filterNotNull()
                        .distinctUntilChanged()
                        .collectLatest {
                            // The callback runs after the diff is applied, so the scroll lands on
                            // the new first row.
                            adapter.submitList(it) {
                                if (isNeedFirstScrollToTop) {
                                    isNeedFirstScrollToTop = false
                                    (binding.recyclerView.layoutManager as LinearLayoutManager)
                                        .scrollToPositionWithOffset(0, 0)
                                }
                            }
                        }
                }

                launch {
                    viewModel.finishAddState
                        .filterNotNull()
                        .collectLatest {
                            // False shows the loading overlay and true hides it before finishing;
                            // nulls are filtered out, so the overlay keeps its layout default
                            // until the first value.
                            binding.loadingInclude.root.visibility = if (it) {
                                View.GONE
                            } else {
                                View.VISIBLE
                            }
                            if (it) {
                                finish()
                            }
                        }
                }
            }
        }
    }

    companion object {
        private const val ARG_GROUP_ID = "groupId"
        private const val ARG_STOCK_ID = "stockId"

        /**
         * Extras are stored by key, so the stockId-then-groupId parameter order here does not have
         * to match the view model's parameter order.
         */
        fun createIntent(context: Context, stockId: String, groupId: String): Intent {
            return Intent(context, AddCustomGroupDialogActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                .putExtra(ARG_STOCK_ID, stockId)
                .putExtra(ARG_GROUP_ID, groupId)
        }
    }
}
