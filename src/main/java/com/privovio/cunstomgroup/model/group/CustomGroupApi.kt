/*
 * Names each server call the kit makes, with the string resource used as the action in a failure
 * message. CustomGroupData is the kit's view of one group.
 */
package com.privovio.cunstomgroup.model.group

import androidx.annotation.StringRes
import com.privovio.integration.R

/** 套件對自選股服務的呼叫；actionName 是失敗提示中的動作名稱。 */
class CustomGroupApi {
    enum class API(@StringRes val actionName: Int) {
        /**
         * Both fetch entries share one label, so a failure message does not tell a server fetch
         * from a cache refresh.
         */
        FetchCustomGroupFromServer(R.string.custom_group_kit_api_fetch),
        FetchCustomGroupRefreshCache(R.string.custom_group_kit_api_fetch),
        AddCustomGroup(R.string.custom_group_kit_api_add_group),
        DeleteCustomGroup(R.string.custom_group_kit_api_delete_group),
        RenameCustomGroup(R.string.custom_group_kit_api_rename_group),
        SortCustomGroup(R.string.custom_group_kit_api_sort_group),
        AddStockInGroup(R.string.custom_group_kit_api_add_stock),
        DeleteStockInGroup(R.string.custom_group_kit_api_delete_stock),
        SortStockInGroup(R.string.custom_group_kit_api_sort_stock),
        TransferStockToAnotherGroup(R.string.custom_group_kit_api_transfer_stock)
    }
}

/** 套件看到的一個自選股群組：id、名稱與股票代號 (依序)。 */
data class CustomGroupData(
    val docNo: String,
    val docName: String,
    val stockList: List<String>
)
