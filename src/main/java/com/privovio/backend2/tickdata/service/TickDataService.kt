/*
 * Declares the Retrofit GET for minute K-line bars, returning a JSON array read as a list of
 * KChartData.
 */
package com.privovio.backend2.tickdata.service

import com.privovio.backend2.tickdata.service.api.getkchartdata.KChartData
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query

interface TickDataService {
    /**
     * endTime, commKey, minute and count go out unchanged as query parameters.
     */
    @GET("TickData/api/KChart")
    suspend fun getKChartData(
        @Header("Authorization") authorization: String,
        @Query("endTime") endTime: Long,
        @Query("commKey") commKey: String,
        @Query("minute") minute: Int,
        @Query("count") count: Int
    ): Response<List<KChartData>>
}
