/*
 * Exposes StockAxisBound.findByKeyOrDefault as a suspending function object, for use wherever a
 * suspend (String) -> StockAxisBound is expected.
 */
package com.privovio.superdaytraderk.view.main.chance.displaywall

import com.privovio.superdaytraderk.view.displaywall.StockAxisBound

// 依鍵值取得座標軸範圍，找不到時使用預設值
internal class AxisBoundLookup:  suspend (String) -> StockAxisBound {
    override suspend operator fun invoke(stockCode: String): StockAxisBound {
        return StockAxisBound.findByKeyOrDefault(stockCode)
    }
}
