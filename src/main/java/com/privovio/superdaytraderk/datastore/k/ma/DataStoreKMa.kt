/*
 * Describes the settings of one moving-average line, which are its slot, period and selection. It
 * also supplies four built-in defaults that stored settings are laid over. Each Type key is the
 * string used to index stored details.
 */
package com.privovio.superdaytraderk.datastore.k.ma

/**
 * 均線
 *
 * @property type 類型 [Type]
 * @property value 參數值
 * @property isSelected 勾選狀態
 */
data class DataStoreKMa(
    val type: Type,
    val value: Int,
    val isSelected: Boolean
) {

    /**
     * 類型
     */
    enum class Type(val key: String) {

        /**
         * 均線1
         */
        MA1("5"),


        /**
         * 均線2
         */
        MA2("20"),


        /**
         * 均線3
         */
        MA3("60"),

        /**
         * 均線4
         */
        MA4("120")
    }

    /**
     * The defaults list has one entry per Type, in the order MA1 to MA4, and the store maps over
     * it, so its size and order set every list that is emitted.
     */
    companion object {

        /**
         * 預設值
         */
        val defaults: List<DataStoreKMa> = listOf(
            DataStoreKMa(
                type = Type.MA1,
                value = 5,
                isSelected = true
            ),
            DataStoreKMa(
                type = Type.MA2,
                value = 20,
                isSelected = true
            ),
            DataStoreKMa(
                type = Type.MA3,
                value = 60,
                isSelected = false
            ),
            DataStoreKMa(
                type = Type.MA4,
                value = 120,
                isSelected = false
            )
        )


        /**
         * 依據 [key] 尋找預設值
         */
        fun findDefaultByKey(key: String): DataStoreKMa {
            // Throws IllegalStateException when no default has the key; since the defaults cover
            // every Type, any Type.key such as "60" returns the MA3 entry.
            return checkNotNull(defaults.firstOrNull { it.type.key == key })
        }
    }
}
