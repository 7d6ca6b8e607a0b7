/*
 * Loads every product area from the real-time after-market service in one call and reshapes the
 * reply into scopes holding products. It supplies the service fetch, the cache read and write, and
 * the cache key as overrides of its base repository. getProduct takes the base class's combined
 * list and keeps only the products of one scope.
 */
package com.privovio.ralnebex.usecase.product.repository

import com.privovio.backend2.realtimeaftermarket.service.RealTimeAfterMarketWeb
import com.privovio.ralnebex.usecase.product.model.Country
import com.privovio.ralnebex.usecase.product.model.ProductCacheKey
import com.privovio.ralnebex.usecase.product.model.ProductScope
import com.privovio.publicfeature.cache.CacheSource
import com.privovio.publicfeature.cache.ListOf
import com.privovio.publicfeature.cache.getExpirable
import com.privovio.publicfeature.cache.putExpirable
import com.privovio.publicfeature.repository.CoroutineNoArgumentBaseRepository
import java.util.concurrent.TimeUnit

class ProductRepositoryImpl(
    private val realTimeAfterMarketWeb: RealTimeAfterMarketWeb,
    private val cacheSource: CacheSource
) : CoroutineNoArgumentBaseRepository<List<RepositoryScope>>(), ProductRepository {

    /**
     * A scope that matches nothing gives an empty list rather than a failure. An exception inside
     * the filter is caught by mapCatching and becomes a failed Result.
     */
    override suspend fun getProduct(productScope: ProductScope): Result<List<RepositoryProduct>> {
        return getData()
            .mapCatching { scopes ->
                scopes.filter { repositoryScope ->
                    repositoryScope.scope == productScope
                }.flatMap {
                    it.products
                }
            }
    }

    override suspend fun getDataFromService(): List<RepositoryScope> {
        // Requests every Area at once, so one cached list serves all scopes. The ids are sent as
        // strings.
        val scopeIds = Area.values().map {
            it.id.toString()
        }
        // getOrThrow turns a failed call into an exception thrown out of this method.
        val result = realTimeAfterMarketWeb.getCommList(scopeIds).getOrThrow()
        return result.products
            .orEmpty()
            .mapNotNull { product ->
                val productScope = ProductScope.fromServiceInt(product.areaId)
                // Groups whose area id is missing or unmapped are dropped.
                if (productScope == ProductScope.Unknown) {
                    return@mapNotNull null
                }
                val productList = product.productInfos.orEmpty()
                    .mapNotNull { productInfo ->
                        val commKey = productInfo.commKey
                        // Products without a commKey are skipped because the commKey becomes the
                        // product id. A missing name becomes an empty string.
                        if (commKey.isNullOrEmpty()) {
                            return@mapNotNull null
                        }
                        RepositoryProduct(
                            id = commKey,
                            name = productInfo.name ?: "",
                            country = Country.fromServiceInt(productInfo.countryCode)
                        )
                    }
                RepositoryScope(
                    scope = productScope,
                    products = productList
                )
            }
    }

    override suspend fun getCachedData(cacheKey: String): List<RepositoryScope>? {
        return cacheSource.getExpirable(cacheKey, ListOf(RepositoryScope::class.java)) as List<RepositoryScope>?
    }

    override suspend fun setCacheData(cacheKey: String, data: List<RepositoryScope>) {
        // Stored entries expire one hour after being written.
        cacheSource.putExpirable(cacheKey, data, ListOf(RepositoryScope::class.java), 1, TimeUnit.HOURS)
    }

    override fun getCacheKey(): String {
        return ProductCacheKey.Product.getCacheKey()
    }

}
