/*
 * Stand-in for the maker's purchase (store billing) library's BillingUseCase. There is no app
 * store here: the connection opens and closes, products are listed, but every purchase fails as
 * billing unavailable and there is nothing owned to restore, so no one ever becomes paid.
 */
package com.privovio.purchase.usecase

import android.app.Activity
import android.content.Context
import com.privovio.purchase.model.data.ConnectionEvent
import com.privovio.purchase.model.exception.PurchaseException
import com.privovio.purchase.model.product.Product
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

class BillingUseCase {

    private val connectionState = MutableStateFlow(ConnectionEvent.Disconnected)

    /** The connection state, current value first. */
    val connectionEventFlow: Flow<ConnectionEvent> = connectionState

    fun startConnection(context: Context) {
        connectionState.value = ConnectionEvent.Connected
    }

    fun endConnection() {
        connectionState.value = ConnectionEvent.Disconnected
    }

    /** Whether the store sells to this device. */
    suspend fun isReadyToPurchase(): Result<Boolean> = Result.success(true)

    /** Buys [product] for [appId]; answers unpaid. */
    suspend fun purchaseV2(activity: Activity, product: Product, appId: Long): Result<String> =
        Result.failure(PurchaseException.Google.BillingUnavailable)

    /** Restores the purchases of [productList] for [appId]; nothing is owned. */
    suspend fun recoverPurchaseV2(productList: List<Product>, appId: Long): Result<String> =
        Result.failure(PurchaseException.Google.ItemAlreadyNotOwned)
}
