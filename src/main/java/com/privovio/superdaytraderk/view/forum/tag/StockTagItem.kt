package com.privovio.superdaytraderk.view.forum.tag

/**
 * 商品標籤
 */
data class StockTagItem(
    /**
     * 商品id
     */
    val stockId: String,

    /**
     * 商品名稱
     */
    val stockName: String,

    /**
     * 顯示的style
     */
    val viewType: StockTagViewType = StockTagViewType.FORUM
)
