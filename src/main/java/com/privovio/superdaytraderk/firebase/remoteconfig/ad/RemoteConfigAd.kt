package com.privovio.superdaytraderk.firebase.remoteconfig.ad

/**
 * 首頁廣告的遠端控管資訊
 *
 * @param visibility "1" 每天顯示, "3" 依天數顯示, 其他不顯示 (判斷在 AdRepository)
 * @param targetAudience 顯示對象 (免費或付費會員)
 * @param option 按鈕文字 "負向,正向"
 * @param popUpStyle 1 透明, 2 陰影
 * @param trialEnabled "1" 時正向按鈕開啟試用 [trialNumber]
 */
data class RemoteConfigAd(
    val visibility: String,
    val targetAudience: String,
    val imageUrl: String,
    val option: String,
    val popUpStyle: Int,
    val redirectUrl: String,
    val trialEnabled: String,
    val trialNumber: String
) {
    /**
     * 廣告的唯一Key: any change of its settings makes a new ad.
     */
    val key: String
        get() = toString()
}
