/*
 * The map is owned by the caller, so several instances built over one map continue the same
 * per-stock totals.
 */
package com.privovio.superdaytraderk.view.main.chance.displaywall

// 累加各股票的訊號次數，股票首次出現時以 fetch 其餘資料中的訊號次數為起始值
internal class SignalCountAccumulator(
    private val countMap: MutableMap<String, Int>,
    private val remainHistories: List<ChanceDisplayWallMediator>
) : Function2<Int, String, Int> {

    override fun invoke(signalCount: Int, stockId: String): Int {
        // Later calls add to the stored total. A stock first seen with a remaining count of 4 and
        // 2 signals stores 6, and a following call with 1 signal stores 7.
        return (countMap[stockId]
            ?.plus(signalCount)
            ?: run {
                val remainHistoryCount = remainHistories.firstOrNull { it.stockId == stockId }
                    ?.signalCount
                    ?: 0
                remainHistoryCount + signalCount
            })
            .also {
                countMap[stockId] = it
            }
    }
}
