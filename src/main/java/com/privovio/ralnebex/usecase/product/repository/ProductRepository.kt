/*
 * Gives suspend access to one scope's products, wrapping failures in Result.
 */
package com.privovio.ralnebex.usecase.product.repository

import com.privovio.ralnebex.usecase.product.model.ProductScope

interface ProductRepository {

    suspend fun getProduct(productScope: ProductScope): Result<List<RepositoryProduct>>
}
