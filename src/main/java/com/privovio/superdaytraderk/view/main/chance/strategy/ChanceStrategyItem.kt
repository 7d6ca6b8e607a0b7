/*
 * Holds one strategy row's display state, with a single built-in default entry that is recognised
 * by value equality.
 */
package com.privovio.superdaytraderk.view.main.chance.strategy

data class ChanceStrategyItem(
    val id: Int,
    val name: String,
    val isNew: Boolean,
    val isInEdit: Boolean
) {
    fun isDefault(): Boolean {
        // Equality compares all fields, so a copy of default with isInEdit set to true no longer
        // counts as the default.
        return this == default
    }

    fun isNotDefault(): Boolean {
        return !isDefault()
    }

    companion object {
        const val defaultNameSuf = " (預設)"

        val default: ChanceStrategyItem by lazy {
            ChanceStrategyItem(
                -1,
                "全市場監控$defaultNameSuf",
                isNew = false,
                isInEdit = false
            )
        }

        val defaults: List<ChanceStrategyItem> by lazy {
            listOf(default)
        }
    }
}
