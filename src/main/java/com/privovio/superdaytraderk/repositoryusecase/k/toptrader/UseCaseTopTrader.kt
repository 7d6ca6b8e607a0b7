/*
 * One bucket's summed volumes, window bounds and latest trade time.
 */
package com.privovio.superdaytraderk.repositoryusecase.k.toptrader

class UseCaseTopTrader(
    val volume: Long,
    val totalVolume: Long,
    val openMillis: Long,
    val closeMillis: Long,
    val timeMillis: Long
)
