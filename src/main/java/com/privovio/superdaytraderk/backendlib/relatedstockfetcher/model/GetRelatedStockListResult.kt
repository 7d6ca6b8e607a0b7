/*
 * Gson reply model wrapping the related stock list, which is empty when the key is absent.
 */
package com.privovio.superdaytraderk.backendlib.relatedstockfetcher.model

import com.google.gson.annotations.SerializedName

data class GetRelatedStockListResult(
    @SerializedName("relatedStocks")
    val relatedStocks: List<RelatedStock> = listOf()
)
