/*
 * Day-tradable stock record; numeric fields are null when the source text isn't a number.
 */
package com.privovio.superdaytraderk.repositoryusecase.chance

data class RepositoryChance(val stockId: String,
                            val volume: Long?,
                            val dayTradeVolume: Long?,
                            val priceLimitDay: Int?)
