/*
 * Replaces the stored stock tags by clearing the table first, then inserting saveList and
 * returning the ids from that insert.
 */
package com.privovio.community.source.local.labelstock

/**
 * 清空後儲存標籤卡dao
 */
internal suspend fun LabelStockLocalDataSource.insertCountList(
    saveList: List<StockTagLocal>
): List<Long> {
    this.tagDao.emptyTags()

    return this.tagDao.insertTags(
        tags = *saveList.toTypedArray()
    )
}
