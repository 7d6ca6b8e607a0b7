/*
 * Callback for removing one StockTag the user had attached.
 */
package com.privovio.community.model.newpost

import com.privovio.community.variable.forum.post.head.StockTag

interface ICancelLabelStock {
    fun cancelLabelStock(stock: StockTag)
}
