package com.privovio.ralnebex.usecase.product.usecase.getproduct

import com.privovio.ralnebex.usecase.product.model.ProductScope

/**
 * Use case for product.
 */
interface GetProductUseCase {

    /**
     * 商品.
     *
     * @param productScope [ProductScope]
     *
     * @return [Result]<[List]<[Product]>>
     */
    suspend operator fun invoke(productScope: ProductScope): Result<List<Product>>
}
