/*
 * Contract that the add-stock dialog's host implements. It supplies the current groups and
 * performs each add or remove by group id and stock key, with the history flag, name, language and
 * market passed alongside.
 */
package com.privovio.cunstomgroup.view.addstock

import com.privovio.cunstomgroup.model.group.CustomGroupData
import com.privovio.cunstomgroup.model.setting.Language
import com.privovio.cunstomgroup.model.setting.MarketType

/** 加入股票對話框的宿主 Activity：提供群組，並把股票加入或移出群組 [id]。 */
interface IAddStockToCustomGroup {
    val customGroupData: List<CustomGroupData>

    fun addEntryToCustomGroup(
        isFromHistory: Boolean,
        id: String,
        key: String,
        name: String,
        language: Language,
        marketType: MarketType
    )

    fun removeEntryFromCustomGroup(
        isFromHistory: Boolean,
        id: String,
        key: String,
        name: String,
        language: Language,
        marketType: MarketType
    )
}
