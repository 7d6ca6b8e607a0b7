package com.privovio.superdaytraderk.view.main.customgroup.edit.content

import com.privovio.superdaytraderk.view.main.customgroup.shared.CustomGroupTabItem

/**
 * 自選股編輯頁view state
 */
data class CustomGroupEditContentViewState(
    val items: List<CustomGroupTabItem>,
    /**
     * 目前選中顯示哪一個自選股清單
     */
    val selectedGroupId: String
)
