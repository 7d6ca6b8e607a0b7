/*
 * Retrofit call posting a FundIdZipRequestBody with a caller-supplied Authorization header;
 * returning Response lets callers check HTTP status before reading the body.
 */
package com.privovio.superdaytraderk.service.fundidzip

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

interface FundIdZipService {
    @POST("/RalneBexAdaptor/api/RalneBex")
    suspend fun getFundId(
        @Body body: FundIdZipRequestBody,
        @Header("Authorization") authToken: String,
        @Header("Content-Type") type: String = "application/json-patch+json"
    ): Response<FundIdZipResponse>
}
