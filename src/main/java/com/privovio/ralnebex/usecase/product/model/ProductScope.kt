/*
 * Lists the product groupings the service reports and converts its integer area ids into them,
 * with Unknown standing for anything unmapped.
 */
package com.privovio.ralnebex.usecase.product.model

enum class ProductScope {
    /**
     * Unknown is never produced from a listed id and marks groups to be discarded.
     */
    Unknown,
    GlobalFutures,
    AsiaIndex,
    EuropeIndex,
    TaiwanIndex,
    USATechnology,
    USANonTechnology,
    TaiwanADR,
    ForeignExchange,
    TaiwanStockExchangeIndustries,
    TaipeiExchangeIndustries,
    TaiwanStockExchange,
    TaipeiExchange,
    TaiwanListedIndexCompilationStocks,
    TaiwanOTCIndexCompilationStocks,
    TaiwanConceptStocks,
    TaiwanIndexCompilationStocks;

    companion object {
        /**
         * Ids 1 to 15 and 17 map one-to-one. Id 16, any other number and null all yield Unknown,
         * which the repository uses to drop groups it cannot place.
         */
        fun fromServiceInt(value: Int?): ProductScope {
            return when (value) {
                1 -> GlobalFutures
                2 -> AsiaIndex
                3 -> EuropeIndex
                4 -> TaiwanIndex
                5 -> USATechnology
                6 -> USANonTechnology
                7 -> TaiwanADR
                8 -> ForeignExchange
                9 -> TaiwanStockExchangeIndustries
                10 -> TaipeiExchangeIndustries
                11 -> TaiwanStockExchange
                12 -> TaipeiExchange
                13 -> TaiwanListedIndexCompilationStocks
                14 -> TaiwanOTCIndexCompilationStocks
                15 -> TaiwanConceptStocks
                17 -> TaiwanIndexCompilationStocks
                else -> Unknown
            }
        }
    }
}
