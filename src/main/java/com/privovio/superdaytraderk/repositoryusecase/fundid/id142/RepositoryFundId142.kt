package com.privovio.superdaytraderk.repositoryusecase.fundid.id142

/**
 * One broker's fund-id 142 table: a detail per stock it traded.
 */
data class RepositoryFundId142(
    val brokerId: String,
    val details: List<Detail>,
) {
    /**
     * Columns the table does not send stay NaN.
     */
    data class Detail(
        val stockId: String,
        val stockName: String,
        val buyVolume: Double,
        val buyPrice: Double = Double.NaN,
        val sellVolume: Double,
        val sellPrice: Double = Double.NaN,
        val intervalProfitLoss: Double = Double.NaN,
        val dealProportion: Double = Double.NaN,
        val buySellPriceProportion: Double = Double.NaN,
        val volumeProportion: Double = Double.NaN,
    )
}
