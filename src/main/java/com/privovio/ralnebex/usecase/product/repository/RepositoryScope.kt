/*
 * Groups the products the service returned under one scope.
 */
package com.privovio.ralnebex.usecase.product.repository

import com.privovio.ralnebex.usecase.product.model.ProductScope

data class RepositoryScope(
    val scope: ProductScope,
    val products: List<RepositoryProduct>
)
