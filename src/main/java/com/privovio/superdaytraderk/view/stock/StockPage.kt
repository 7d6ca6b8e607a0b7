/*
 * Names two stock pages; pageIndex is each page's declaration position, from zero.
 */
package com.privovio.superdaytraderk.view.stock

enum class StockPage(val displayName: String) {
    ORDER_BOOK("五檔明細"),
    SIGNAL("即時訊號");

    val pageIndex = ordinal

    companion object {
        val all by lazy { values().toList() }
    }
}
