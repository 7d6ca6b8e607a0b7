/*
 * Shows the list of chance strategies and lets the user delete, rename, reorder or open each one
 * for editing, or create a new one. onCreate routes the adapter's item events to confirmation
 * dialogs, the view model and the edit screen. It also passes drag moves to the view model's swap.
 * While the activity is resumed, two collectors push the view model's items into the adapter and
 * switch the edit label and create button from the editing flag. onPause asks the view model to
 * mark items as not new.
 */
package com.privovio.superdaytraderk.view.main.chance.strategy

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View.INVISIBLE
import android.view.View.VISIBLE
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.privovio.superdaytraderk.databinding.ActivityChanceStrategyBinding
import com.privovio.superdaytraderk.ext.addListDividerDecoration
import com.privovio.superdaytraderk.ext.toast
import com.privovio.superdaytraderk.stuff.appevent.Event
import com.privovio.superdaytraderk.view.BaseActivity
import com.privovio.superdaytraderk.view.dialog.EditTextDialog
import com.privovio.superdaytraderk.view.dialog.TwoOptionDialog
import com.privovio.superdaytraderk.view.main.chance.strategy.edit.ChanceStrategyEditActivity
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class ChanceStrategyActivity : BaseActivity() {

    companion object {

        /**
         * Callers start this screen through this intent, which carries no extras.
         */
        fun createIntent(context: Context) =
            Intent(context, ChanceStrategyActivity::class.java)
    }

    /**
     * Koin's viewModel delegate resolves this lazily from the activity's ViewModelStore, so it
     * outlives configuration changes.
     */
    private val viewModel: ChanceStrategyViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val binding = ActivityChanceStrategyBinding
            .inflate(layoutInflater)

        setContentView(binding.root)

        binding.titleInclude.backImageView.setOnClickListener { finish() }
        binding.titleInclude.titleTextView.text = "策略設定"

        // Each tap calls both view-model toggles in this order. The label and create button are
        // not set here; they follow isEditingFlow in the collector below.
        binding.editTextView.setOnClickListener {
            viewModel.toggleEdit()
            viewModel.toggleEditMode()
        }

        val adapter = ChanceStrategyAdapter(
            onItemEventListener = { event, item ->
                when (event) {
                    // Deletion is requested only from the confirm callback, and the dialog closes
                    // after the request.
                    ChanceStrategyEvent.Delete -> {
                        TwoOptionDialog.show(
                            context = this,
                            title = "刪除策略",
                            message = "確定要刪除 ${item.name} 嗎？",
                            onConfirm = { dialog ->
                                viewModel.delete(item.id)
                                dialog.dismiss()
                            }
                        )
                    }
                    ChanceStrategyEvent.Rename -> {
                        EditTextDialog.show(
                            context = this,
                            title = "修改策略名稱",
                            hint = item.name,
                            defaultText = item.name,
                            onConfirm = action@ { dialog, name ->

                                val newName =
                                    name.trim()
                                        .toString()

                                // Input made only of whitespace trims to empty and is rejected.
                                // The return skips dismiss, so the dialog stays open for another
                                // try.
                                if (newName.isEmpty()) {
                                    toast("請輸入新名稱")
                                    return@action
                                }
                                // The check runs after trimming, so " Alpha " against an existing
                                // "Alpha" counts as the same name.
                                if (newName == item.name) {
                                    toast("新名稱不能與舊名稱相同")
                                    return@action
                                }

                                viewModel.rename(
                                    id = item.id,
                                    newName = newName
                                )
                                dialog.dismiss()
                            }
                        )
                    }
                    // This only starts the drag. The resulting moves reach the view model through
                    // the touch helper callback registered below.
                    ChanceStrategyEvent.Swap -> {
                        binding.recyclerView
                            .startDrag()
                    }
                    ChanceStrategyEvent.GoEditStrategy -> {
                        val intent =
                            ChanceStrategyEditActivity
                                .createIntent(
                                    context = this,
                                    strategyId = item.id,
                                )

                        startActivity(intent)
                    }
                    else -> {}
                }
            }
        )

        // The touch helper reports each move as from and to positions, which go straight to
        // viewModel.swap.
        binding.recyclerView.also { rv ->

            rv.setItemTouchHelper { from, to ->
                viewModel.swap(
                    from = from,
                    to = to,
                )
            }

            rv.adapter = adapter

            rv.addListDividerDecoration()
        }

        binding.createMaterialButton.setOnClickListener {
            // The add event is reported before the editor opens, with a null strategyId in place
            // of an existing strategy.
            val event = Event.ChancePage.AddStrategy
            viewModel.onAppEvent(event)
            val intent =
                ChanceStrategyEditActivity
                    .createIntent(
                        context = this,
                        strategyId = null
                    )

            startActivity(intent)
        }

        lifecycleScope.launch {

            // The collectors run only while resumed. They are cancelled on pause and restarted on
            // resume, so the list and edit state are refreshed after returning from the edit
            // screen.
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                launch {
                    viewModel.itemsFlow
                        .collectLatest { items: List<ChanceStrategyItem> ->
                            adapter.submitList(items) {
                                // This runs once the diffed list is committed and rebinds every
                                // row, including rows the diff treated as unchanged.
                                adapter.notifyDataSetChanged()
                            }
                        }
                }

                launch {
                    viewModel.isEditingFlow
                        .collectLatest { it: Boolean ->
                            binding.editTextView
                                .text = if (it) {
                                "完成"
                            } else {
                                "編輯"
                            }

                            // INVISIBLE keeps the button's layout space, so views positioned
                            // against it do not move when editing toggles.
                            binding.createMaterialButton.visibility = if (it) INVISIBLE else VISIBLE
                        }
                }
            }
        }
    }

    /**
     * This runs on every pause, including when the edit screen opens on top, and not only when the
     * activity finishes.
     */
    override fun onPause() {
        viewModel.setNotNew()
        super.onPause()
    }
}
