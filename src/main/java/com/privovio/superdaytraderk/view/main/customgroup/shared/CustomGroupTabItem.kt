package com.privovio.superdaytraderk.view.main.customgroup.shared

import kotlin.collections.listOf

/**
 * 自訂分類頁面頂部Tab的資料結構
 * @property groupId tab id
 * @property groupName tab名稱
 */
data class CustomGroupTabItem(
    val groupId: String,
    val groupName: String,
) {

    /**
     * 是否為預設tab item
     */
    fun isDefault(): Boolean {
        // Data class equality compares both groupId and groupName, so an item with the default id
        // but another name is not the default here. Use the companion isDefault(id) to check the
        // id alone.
        return this == default
    }

    companion object {
        /** 預設分類id */
        private const val defaultId = "/"

        /** 預設tab item */
        val default: CustomGroupTabItem by lazy { CustomGroupTabItem(defaultId, "盤中自選") }

        /** 預設tab item清單 */
        val defaults: List<CustomGroupTabItem> by lazy { listOf(default) }

        /**
         * [id]是否為預設分類
         * @param id 自訂分類id
         */
        fun isDefault(id: String): Boolean {
            // Checks the id only, so any name counts as long as the id is "/".
            return id == defaultId
        }
    }
}
