/*
 * Fetches products for a scope from ProductRepository and turns each domain item into a Product
 * with the same id, name and country, in the same order.
 */
package com.privovio.ralnebex.usecase.product.usecase.getproduct

import com.privovio.ralnebex.usecase.product.model.ProductScope
import com.privovio.ralnebex.usecase.product.repository.ProductRepository

/**
 * Use case for product shell implement.
 *
 * @param productRepository [ProductRepository].
 */
class GetProductUseCaseImpl(private val productRepository: ProductRepository) : GetProductUseCase {

    override suspend operator fun invoke(productScope: ProductScope): Result<List<Product>> {
        return productRepository.getProduct(productScope = productScope)
            .mapCatching {
                it.map { productDomain -> Product(productDomain.id, productDomain.name, productDomain.country) }
            }
    }
}
