/*
 * Lists the area ids sent to the service when requesting products. Each id equals the integer that
 * ProductScope.fromServiceInt maps back to the same-named scope, and 16 is absent.
 */
package com.privovio.ralnebex.usecase.product.repository

enum class Area(val id: Int) {
    GlobalFutures(1),
    AsiaIndex(2),
    EuropeIndex(3),
    TaiwanIndex(4),
    USATechnology(5),
    USANonTechnology(6),
    TaiwanADR(7),
    ForeignExchange(8),
    TaiwanStockExchangeIndustries(9),
    TaipeiExchangeIndustries(10),
    TaiwanStockExchange(11),
    TaipeiExchange(12),
    TaiwanListedIndexCompilationStocks(13),
    TaiwanOTCIndexCompilationStocks(14),
    TaiwanConceptStocks(15),
    TaiwanIndexCompilationStocks(17);
}
