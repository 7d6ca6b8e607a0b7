package com.privovio.superdaytraderk.repositoryusecase.fundid.id142

import com.privovio.superdaytraderk.internal.Stock

/**
 * A broker's buys and sells of one [stock] over the queried period.
 */
data class UseCaseBuySellProportion142(
    val stock: Stock,
    val buyVolume: Double,
    val buyPrice: Double,
    val sellVolume: Double,
    val sellPrice: Double,
    val intervalProfitLoss: Double,
    val dealProportion: Double,
    val buySellPriceProportion: Double,
    val volumeProportion: Double,
)
