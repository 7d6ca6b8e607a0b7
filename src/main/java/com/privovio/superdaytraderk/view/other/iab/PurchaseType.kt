/*
 * A closed set of purchase kinds. Store's three singleton plans let a when match every plan.
 */
package com.privovio.superdaytraderk.view.other.iab

/**
 * 購買方式
 */
sealed class PurchaseType {

    /**
     * 商店訂閱方案
     */
    sealed class Store : PurchaseType() {
        object OneMonth : Store()
        object HalfYear : Store()
        object OneYear : Store()
    }
}
