/*
 * Single-method callback that hands the chosen StockTag to its listener.
 */
package com.privovio.community.model.labelstock

import com.privovio.community.variable.forum.post.head.StockTag

/**
 * 選了一檔要標記的股票
 */
interface ILabelStock {
    fun labelStock(stockTag: StockTag)
}
