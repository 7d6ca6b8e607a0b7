/*
 * Stand-in for the maker's purchase (store billing) library: why a purchase or a restore failed.
 */
package com.privovio.purchase.model.exception

sealed class PurchaseException(message: String) : Exception(message) {
    /** The company has not applied for the purchase service. */
    object CompanyNotApply : PurchaseException("尚未申請購買服務權限")

    /** The company's product list lacks the product. */
    object CompanyProductNotExist : PurchaseException("商品列表不存在此商品")

    /** The store does not know the product. */
    object GoogleProductNotExist : PurchaseException("找不到此商品")

    /** Errors reported by the store. */
    sealed class Google(message: String) : PurchaseException(message) {
        object BillingUnavailable : Google("商店無法購買")
        object DeveloperError : Google("未知錯誤")
        class Error(message: String) : Google(message)
        object FeatureNotSupported : Google("商店不支援購買")
        object ItemAlreadyNotOwned : Google("沒有可恢復的購買")
        object ItemAlreadyOwned : Google("已經擁有此商品")
        object ItemUnavailable : Google("商品無法購買")
        object ServiceDisconnected : Google("商店已斷開連結")
        object ServiceTimeout : Google("商店沒有回應")
        object ServiceUnavailable : Google("商店無法購買")
        object UserCancel : Google("取消購買")
    }
}
