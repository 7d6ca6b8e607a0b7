/*
 * Label-stock local source exposing the stock tag DAO, taken from the shared database once at
 * construction.
 */
package com.privovio.community.source.local.labelstock

import com.privovio.community.source.LabelStockDataSource
import com.privovio.community.source.local.db.CommunityDatabase

/**
 * 可標記股票的本機清單
 */
internal class LabelStockLocalDataSource(database: CommunityDatabase) : LabelStockDataSource {
    val tagDao: TagDao = database.stockTagDao()
}
