/*
 * Stand-in for the maker's purchase (store billing) library: a store product by its id.
 */
package com.privovio.purchase.model.product

data class Product(
    val productId: String,
    val type: ProductType
)

enum class ProductType {
    InApp,
    Subscription,
}
