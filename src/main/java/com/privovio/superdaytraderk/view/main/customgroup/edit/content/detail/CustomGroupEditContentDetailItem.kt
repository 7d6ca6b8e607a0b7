package com.privovio.superdaytraderk.view.main.customgroup.edit.content.detail

/**
 * 客製化群組編輯股票明細項目
 *
 * @property stockId 股票 ID
 * @property stockName 股票名稱
 */
data class CustomGroupEditContentDetailItem(
    val stockId: String,
    val stockName: String
)
