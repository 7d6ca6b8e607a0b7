package com.privovio.ralnebex.usecase.product.usecase.getproduct

import com.privovio.ralnebex.usecase.product.model.Country

/**
 *
 * @param id product id.
 * @param name product name.
 * @param country [Country].
 */
data class Product(
    val id: String,
    val name: String,
    val country: Country
)
