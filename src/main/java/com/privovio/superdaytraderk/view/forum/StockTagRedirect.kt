/*
 * Opens the stock page for a tapped stock tag by starting StockActivity from the given context
 * with that stock id.
 */
package com.privovio.superdaytraderk.view.forum

import android.content.Context
import com.privovio.superdaytraderk.view.stock.StockActivity

/**
 * 點文章的個股標籤：開啟該股的個股頁。
 */
fun redirectStockTag(context: Context, stockId: String) {
    context.startActivity(StockActivity.createIntent(context = context, stockId = stockId))
}
