/*
 * One Retrofit endpoint serves every revisit query; the caller supplies the complete URL, the
 * bearer header and the body, and gets rows of strings back.
 */
package com.privovio.backend2.additioninformationrevisit.service

import com.privovio.backend2.additioninformationrevisit.service.api.request.RevisitRequest
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Url

/**
 * 即時資訊回補（REST）API。網址為 網域 + 服務路徑 + "/" + 資料表名稱。
 * 回應為資料列，每列依請求的欄位順序排列。
 */
interface AdditionalInformationRevisitService {
    @POST
    suspend fun query(
        @Url url: String,
        @Header("Authorization") authorization: String,
        @Body request: RevisitRequest
    ): Response<List<List<String>>>
}
