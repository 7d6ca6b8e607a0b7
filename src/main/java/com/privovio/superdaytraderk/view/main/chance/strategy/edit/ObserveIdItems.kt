/*
 * Keeps the strategy edit screen in step with the strategy count and the two lists of chosen
 * items. Each new value from either flow reruns the collector. The collector merges the lists,
 * stores the last index in the shared IntRef, switches the hint and the add/edit icons, rebinds
 * the save button and submits the merged list to the adapter. collectLatest cancels a pass that is
 * still running when a newer value arrives.
 */
package com.privovio.superdaytraderk.view.main.chance.strategy.edit

import android.view.View
import com.privovio.superdaytraderk.databinding.ActivityChanceStrategyEditBinding
import com.privovio.superdaytraderk.ext.scrollToFirst
import com.privovio.superdaytraderk.ext.toast
import com.privovio.superdaytraderk.stuff.appevent.Event
import com.privovio.superdaytraderk.view.dialog.EditTextDialog
import com.privovio.tools_android.extension.gone
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlin.jvm.internal.Ref

/**
 * 監聽 id items (策略 list)
 */
internal suspend fun CoroutineScope.observeIdItems(
    activity: ChanceStrategyEditActivity,
    idItemsFlow: Flow<Pair<List<ChanceStrategyEditItem>, List<ChanceStrategyEditItem>>>,
    idItemsLastIndex: Ref.IntRef,
    binding: ActivityChanceStrategyEditBinding,
    adapter: ChanceStrategyEditAdapter
) {
    // 監聽 策略數量 以及 已設置的 id items
    combine(
        activity.viewModel.strategyCountState,
        idItemsFlow
    ) { strategyCount, pair ->
        strategyCount to pair
    }.collectLatest { (strategyCount, pair) ->
        val (pickStockItems, customItems) = pair
        // Pick-stock items come before custom items in the adapter, e.g. 2 stock and 3 custom
        // items give positions 0–4.
        val idItems = pickStockItems + customItems

        // Written through the IntRef so the caller sees the current last index; an empty list
        // stores -1.
        idItemsLastIndex.element = idItems.lastIndex

        val hasItems = idItems.isNotEmpty()
        // When there are no items, the hint's visibility is left unchanged.
        if (hasItems) {
            // 若有已設置的條件, 將文案提示隱藏
            binding.conditionPlzTextView.gone()
        }
        // 有已設置的條件時顯示編輯圖示, 否則顯示新增圖示
        binding.addImageView.visibility = if (hasItems) View.INVISIBLE else View.VISIBLE
        binding.editImageView.visibility = if (hasItems) View.VISIBLE else View.GONE

        val stockIds = pickStockItems.map { it.id }
        val strategyIds = customItems.map { it.id }
        // The listener is replaced on every emission, so a click uses the latest ids and strategy
        // count.
        binding.saveMaterialButton
            .setOnClickListener {
                // Case 1. 新增策略(沒有帶 ID) -> 新增策略 API
                // Case 2. 編輯策略(有帶 ID) -> 編輯策略 API
                if (activity.strategyId == null) {
                    // The suggested name counts up from the existing strategies, e.g. a count of 3
                    // suggests number 4.
                    val defaultStrategyName = "策略${strategyCount + 1}"
                    EditTextDialog.show(
                        context = activity,
                        title = "儲存策略名稱",
                        hint = defaultStrategyName,
                        defaultText = defaultStrategyName,
                        onConfirm = { dialog, strategyName ->
                            when {
                                // A blank name only shows a toast and leaves the dialog open.
                                strategyName.isBlank() -> activity.toast("請輸入新名稱")
                                else -> {
                                    // API create()
                                    activity.viewModel.create(strategyName, stockIds, strategyIds)
                                    dialog.dismiss()
                                    // 回策略首頁
                                    activity.finish()
                                }
                            }
                        },
                    )
                } else {
                    // 編輯策略
                    activity.viewModel.update(stockIds, strategyIds)
                    // 回策略首頁
                    activity.finish()
                }

                // ZPI: ChancePage_AddStrategySucceed
                activity.viewModel.onAppEvent(Event.ChancePage.AddStrategySucceed)
            }

        // The callback runs after the new list is applied, so scrolling acts on the new contents.
        // The end hint shows only when there are more than two items: 3 items show it, 2 hide it.
        adapter.submitList(idItems) {
            if (activity.isScrollToFirst) {
                binding.recyclerView.scrollToFirst()
                binding.startScrollHintView.gone()
                binding.endScrollHintView.visibility = when {
                    idItems.size > 2 -> View.VISIBLE
                    else -> View.GONE

                }
            }
        }
    }
}
