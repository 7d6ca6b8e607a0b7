/*
 * Retrofit API for one POST call that returns related stocks.
 */
package com.privovio.superdaytraderk.backendlib.relatedstockfetcher

import com.privovio.superdaytraderk.backendlib.relatedstockfetcher.model.GetRelatedStockListResult
import com.privovio.superdaytraderk.backendlib.relatedstockfetcher.param.GetRelatedStockListParam

import io.reactivex.Single

import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

interface RelatedStockFetcher {

    /**
     * The Authorization value is sent verbatim, so callers add any scheme prefix; the Single emits
     * one parsed result or an error.
     */
    @POST("/RelatedStockFetcher/api/RelatedStock/List")
    fun getRelatedStockList(
        @Body param: GetRelatedStockListParam,
        @Header("Authorization") authToken: String
    ): Single<GetRelatedStockListResult>
}
