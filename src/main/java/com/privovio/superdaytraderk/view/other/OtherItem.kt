/*
 * Lists the other page's menu entries, each pairing a drawable with a fixed label, and picks which
 * to show.
 */
package com.privovio.superdaytraderk.view.other

import com.privovio.superdaytraderk.R

enum class OtherItem(val icon: Int, val displayName: String) {
    IAB(R.drawable.ic_star, "升級專業版"),
    AppSetting(R.drawable.ic_setting, "系統設定"),
    BindMobile(R.drawable.ic_mobile, "手機號碼綁定"),
    Share(R.drawable.ic_share, "分享給好友"),
    CRM(R.drawable.ic_crm, "聯絡客服"),
    SendSuggestion(R.drawable.ic_message, "給我們建議");

    companion object {

        /**
         * Only an exact true keeps IAB, so null acts like false; the rest keep declaration order,
         * so false yields five items from AppSetting onward.
         */
        fun getItems(isIabAvailable: Boolean?): List<OtherItem> {
            return values().filter { otherItem ->
                if (isIabAvailable != true && otherItem == IAB) {
                    return@filter false
                }
                return@filter true
            }
        }
    }
}
