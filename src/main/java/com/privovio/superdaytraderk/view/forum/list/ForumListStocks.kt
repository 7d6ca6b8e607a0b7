package com.privovio.superdaytraderk.view.forum.list

import com.privovio.superdaytraderk.internal.Stock

/**
 * 討論區清單所屬的個股；頻道、追蹤、收藏等清單沒有個股。
 */
fun getStocks(type: ForumListType): List<Stock> = when (type) {
    is ForumListType.Latest.Stock -> type.stocks
    is ForumListType.Popular.Stock -> type.stocks
    else -> emptyList()
}
