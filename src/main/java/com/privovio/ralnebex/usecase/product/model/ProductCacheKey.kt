/*
 * Builds lowercased cache keys from an entry's prefix plus an optional suffix; for example,
 * Product with no suffix gives "pr_".
 */
package com.privovio.ralnebex.usecase.product.model

import java.util.Locale

enum class ProductCacheKey(private val prefix: String) {

    Product("pr_");

    fun getCacheKey(key : String = ""): String {
        return "$prefix$key"
            .lowercase(Locale.TAIWAN)
    }
}
