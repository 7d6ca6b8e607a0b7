/*
 * Holds one stock row from the volume-surge screen, with its rate and volume already parsed.
 */
package com.privovio.superdaytraderk.repositoryusecase.pickstock.pricevolume.bull.volumebang

data class RepositoryVolumeBang(
    val stockId: String,
    val stockName: String,
    val volumeAvg10Rate: Double,
    val volume: Long?
)
