/*
 * Enums and a settings holder shared by the kit; MarketType converts to and from the number that
 * Bundles and search history store.
 */
package com.privovio.cunstomgroup.model.setting

/** 自選股群組所屬的市場。 */
enum class GroupType { Tw, Us }

/** 股票名稱的語系。 */
enum class Language { TRADITIONAL_CHINESE }

/** 股票的市場別；value 是存進 Bundle 與搜尋紀錄的數字。 */
enum class MarketType(val value: Int) {
    Unknown(0), Tse(1), Otc(2), Emerging(3);

    companion object {
        /**
         * Returns null for a number that no constant carries; 0 maps to Unknown, not to null.
         */
        fun fromInt(value: Int): MarketType? = values().firstOrNull { it.value == value }
    }
}

/** 套件的設定：目前編輯的群組市場。 */
data class CustomGroupSetting(val groupType: GroupType)
