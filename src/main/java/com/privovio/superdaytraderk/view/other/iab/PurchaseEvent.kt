package com.privovio.superdaytraderk.view.other.iab

/**
 * 購買頁的事件
 */
sealed class PurchaseEvent {
    /** 商店可購買 */
    class ForSale : PurchaseEvent()

    /** 商店無法購買 */
    class NotForSale : PurchaseEvent()

    /** 購買成功 */
    class PurchaseSuccess(val type: PurchaseType.Store) : PurchaseEvent()

    /** 購買失敗 */
    class PurchaseFailed(val message: String) : PurchaseEvent()

    /** 恢復訂閱成功 */
    class RecoverSuccess : PurchaseEvent()

    /** 恢復訂閱失敗 */
    class RecoverFailed(val message: String) : PurchaseEvent()
}
