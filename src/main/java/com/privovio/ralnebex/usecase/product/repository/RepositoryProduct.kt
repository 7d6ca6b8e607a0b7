/*
 * Holds one product: its commKey id, display name and country.
 */
package com.privovio.ralnebex.usecase.product.repository

import com.privovio.ralnebex.usecase.product.model.Country

data class RepositoryProduct(
    val id: String,
    val name: String,
    val country: Country
)
