/*
 * Merges live (ws) histories with fetched histories into one newest-first list. The tail of the
 * live list that overlaps the first ten fetched items, by the same stock and the same second, is
 * joined with those items, and adjacent duplicates are folded together. Each item is then given a
 * recomputed show-time flag and a running signal count, working from oldest to newest. The fetched
 * items past the first ten are appended unchanged. Returns null only when both inputs are empty.
 */
package com.privovio.superdaytraderk.view.main.chance.displaywall

internal class ChanceDisplayWallHistoryMerger(
    private val model: ChanceDisplayWallViewModel
) : Function1<Pair<List<ChanceDisplayWallMediator>, List<ChanceDisplayWallMediator>>, List<ChanceDisplayWallMediator>?> {

    override fun invoke(block: Pair<List<ChanceDisplayWallMediator>, List<ChanceDisplayWallMediator>>): List<ChanceDisplayWallMediator>? {
        val (newHistories, fetchedHistories) = block

        return when {
            newHistories.isEmpty() && fetchedHistories.isEmpty() -> {
                null
            }
            else -> {
                // 僅使用 fetch 前幾筆做訊號比較
                val fetchedFirstItems = fetchedHistories
                    .take(10)
                val fetchedFirstItemPlainFetchedHistories = fetchedFirstItems.toSet()

                // Subtracting a set drops every element equal to one of the first ten, so matching
                // items later in the fetch are removed as well.
                val fetchedRemainItems = fetchedHistories - fetchedFirstItemPlainFetchedHistories
                // takeLastWhile stops at the first non-matching item counted from the end. Only an
                // unbroken overlapping tail is taken: if the second-to-last item does not match,
                // only the last one is used.
                val connectToResult = if (newHistories.isNotEmpty()) {
                    // 從 ws 尾端取出與 fetch 前幾筆同股票同秒的訊號，作為承接點
                    newHistories.takeLastWhile { newHistory ->
                        fetchedFirstItems.any { fetchedItem ->
                            fetchedItem.stockId == newHistory.stockId &&
                                    model.millisToSeconds(fetchedItem.timeMillis) == model.millisToSeconds(newHistory.timeMillis)
                        }
                    }
                } else emptyList()

                // 不需要的訊號移除
                val remainNewHistories =
                    newHistories - connectToResult.toSet()

                // 合併同股票同秒的相鄰訊號，合併後的資料標註為`WS`
                val connectItems = (connectToResult + fetchedFirstItems).let { dirty ->
                    var newList = emptyList<ChanceDisplayWallMediator>()
                    dirty.forEachIndexed { index, dirtyItem ->
                        if (index == 0) {
                            newList += dirtyItem
                        } else {
                            val lastItem = newList.last()
                            // Only the last kept item is compared, so a run of items with the same
                            // stock and the same second folds into one. The merged item keeps the
                            // earlier item's fields apart from its state and signals.
                            val isPreviousItemTimeAndStockIdSame =
                                lastItem.stockId == dirtyItem.stockId &&
                                        model.millisToSeconds(lastItem.timeMillis) == model.millisToSeconds(
                                    dirtyItem.timeMillis
                                )
                            newList = if (isPreviousItemTimeAndStockIdSame) {
                                val useCaseSignals = (lastItem.useCaseSignals + dirtyItem.useCaseSignals).distinct()
                                newList.dropLast(1) + lastItem.copy(
                                    dataState = DataState.WS,
                                    useCaseSignals = useCaseSignals
                                )
                            } else {
                                newList + dirtyItem
                            }
                        }
                    }
                    newList
                }

                val result = (remainNewHistories
                        + connectItems)

                val accMap = mutableMapOf<String, Int>()

                // 由舊到新重算是否顯示時間以及累計訊號次數
                result
                    .reversed()
                    .mapIndexed { index, currentItem: ChanceDisplayWallMediator ->
                        val isNeedShowCurrentItemTime =
                            when (index) {
                                // Index 0 is the oldest item of result. It is compared with the
                                // first remaining fetched item, which follows it in the output;
                                // when there is no such item, it is compared against 0 ms.
                                0 -> {
                                    // 第一項與 fetch 其餘資料的第一筆比較時間
                                    val differenceItem = fetchedRemainItems
                                        .firstOrNull()

                                    model.millisToSeconds(currentItem.timeMillis) != model.millisToSeconds(
                                        differenceItem?.timeMillis ?: 0
                                    )
                                }
                                else -> {
                                    // 之後如果前後訊號的時間相同，就不標記要顯示時間
                                    val previousItem = result[result.size - index]

                                    // Reversed index i is result[size-1-i], so result[size-i] is
                                    // its older neighbour. With five items, index 1 is result[3]
                                    // and is compared with result[4].
                                    model.millisToSeconds(currentItem.timeMillis) != model.millisToSeconds(
                                        previousItem.timeMillis
                                    )
                                }
                            }

                        // A new accumulator is created for each item, but all of them share
                        // accMap, so totals carry across items. For example, a remaining count of
                        // 3 for a stock, followed by items with 2 and 1 signals, gives totals of 5
                        // and 6.
                        val totalSeq =
                            SignalCountAccumulator(accMap, fetchedRemainItems).invoke(
                                currentItem.useCaseSignals.size,
                                currentItem.stockId
                            )

                        currentItem.copy(isNeedShowTime = isNeedShowCurrentItemTime, signalCount = totalSeq)
                    }.reversed().let {
                        it + fetchedRemainItems
                    }
            }
        }
    }
}
