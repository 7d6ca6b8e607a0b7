/*
 * Sorts scopes into two display groups. The two exchange-industry scopes count as market trending,
 * and the two index-compilation scopes plus the concept scope count as detail market trending.
 */
@file:JvmName("ProductScopeKt")

package com.privovio.ralnebex.usecase.product.model

fun ProductScope.isMarketTrending(): Boolean {
    return this == ProductScope.TaiwanStockExchangeIndustries ||
            this == ProductScope.TaipeiExchangeIndustries
}

fun ProductScope.isDetailMarketTrending(): Boolean {
    return this == ProductScope.TaiwanListedIndexCompilationStocks ||
            this == ProductScope.TaiwanOTCIndexCompilationStocks ||
            this == ProductScope.TaiwanConceptStocks
}
