/*
 * Exposes the cellphone account endpoints as suspend calls that return Result. CellphoneService
 * declares the Retrofit requests. CellphoneWebImpl hands each one to BaseWeb's request or
 * requestUnit, and the lambda argument `it` is placed in the Authorization header. A binding needs
 * two calls in order: sendVerifyCode texts a code to the number, then bindCellphone sends that
 * same number together with the received code.
 */
package com.privovio.backend2.cellphone.service

import com.privovio.backend2.base.model.setting.Setting
import com.privovio.backend2.base.web.BaseWeb
import com.privovio.backend2.cellphone.service.api.getaccountinfo.AccountInfo
import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST

interface CellphoneService {
    @GET("Cellphone/api/AccountInfo")
    suspend fun getAccountInfo(@Header("Authorization") authorization: String): Response<AccountInfo>

    @FormUrlEncoded
    @POST("Cellphone/api/VerifyCode")
    suspend fun sendVerifyCode(
        @Header("Authorization") authorization: String,
        @Field("cellphone") cellphone: String
    ): Response<Unit>

    @FormUrlEncoded
    @POST("Cellphone/api/Bind")
    suspend fun bindCellphone(
        @Header("Authorization") authorization: String,
        @Field("cellphone") cellphone: String,
        @Field("verifyCode") verifyCode: String
    ): Response<Unit>
}

interface CellphoneWeb {
    /**
     * 取得帳號資訊（綁定的手機）
     */
    suspend fun getAccountInfo(): Result<AccountInfo>

    /**
     * 以簡訊寄驗證碼到 [cellphone]
     */
    suspend fun sendVerifyCode(cellphone: String): Result<Unit>

    /**
     * 以簡訊收到的驗證碼綁定手機；驗證碼錯誤或逾時是 ServerException
     */
    suspend fun bindCellphone(cellphone: String, verifyCode: String): Result<Unit>
}

class CellphoneWebImpl(setting: Setting, private val service: CellphoneService) : BaseWeb(setting), CellphoneWeb {
    /**
     * Only this call parses a body. The other two endpoints return Response<Unit> and go through
     * requestUnit.
     */
    override suspend fun getAccountInfo(): Result<AccountInfo> = request { service.getAccountInfo(it) }

    override suspend fun sendVerifyCode(cellphone: String): Result<Unit> =
        requestUnit { service.sendVerifyCode(it, cellphone) }

    override suspend fun bindCellphone(cellphone: String, verifyCode: String): Result<Unit> =
        requestUnit { service.bindCellphone(it, cellphone, verifyCode) }
}
