/*
 * Host hook that opens a stock's own page from the given Activity.
 */
package com.privovio.cunstomgroup.page.singledata

import android.app.Activity
import android.os.Parcelable

/** 由外界提供：點選搜尋到的股票時開啟它的個股頁。 */
interface IGoToSingleDataPage : Parcelable {
    fun onClick(activity: Activity, targetStockCode: String, targetStockName: String)
}
