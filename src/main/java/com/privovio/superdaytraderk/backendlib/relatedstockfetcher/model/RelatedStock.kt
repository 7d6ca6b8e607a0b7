/*
 * Gson model of one related stock with its score.
 */
package com.privovio.superdaytraderk.backendlib.relatedstockfetcher.model

import com.google.gson.annotations.SerializedName

/**
 * Absent JSON keys keep these defaults.
 */
data class RelatedStock(
    @SerializedName("stockId")
    val stockId: String = "",
    @SerializedName("stockName")
    val stockName: String = "",
    @SerializedName("score")
    val score: Double = 0.0
)
