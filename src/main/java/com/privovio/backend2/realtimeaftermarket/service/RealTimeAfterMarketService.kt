/*
 * Declares the Retrofit GET calls for DTNO tables and per-area product lists. Each call takes the
 * Authorization header value first.
 */
package com.privovio.backend2.realtimeaftermarket.service

import com.privovio.backend2.base.model.response.dtno.DtnoData
import com.privovio.backend2.realtimeaftermarket.service.api.getcommlist.GetCommListResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query

/**
 * 盤後與即時資料表（DTNO）及商品清單的 API。
 */
interface RealTimeAfterMarketService {

    /**
     * Every argument becomes a query parameter. Retrofit sends empty strings too, so the defaults
     * still go out as filterColumns= and hideColumns=.
     */
    @GET("RealTimeAfterMarket/api/Dtno")
    suspend fun getDtno(
        @Header("Authorization") authorization: String,
        @Query("dtNo") dtno: Long,
        @Query("params") queryParams: String,
        @Query("filterColumns") columnFilter: String,
        @Query("hideColumns") columnHide: String,
        @Query("objectNo") objectNo: Long
    ): Response<DtnoData>

    /**
     * areaIds must already be a single joined string here, not a list.
     */
    @GET("RealTimeAfterMarket/api/CommList")
    suspend fun getCommList(
        @Header("Authorization") authorization: String,
        @Query("areaIds") areaIds: String
    ): Response<GetCommListResponse>
}
