package com.privovio.backend2.cellphone.service

import com.privovio.backend2.base.model.setting.Setting
import com.privovio.backend2.base.web.BaseWeb
import com.privovio.backend2.cellphone.service.api.getaccountinfo.AccountInfo
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header

interface CellphoneService {
    @GET("Cellphone/api/AccountInfo")
    suspend fun getAccountInfo(@Header("Authorization") authorization: String): Response<AccountInfo>
}

interface CellphoneWeb {
    /**
     * 取得帳號資訊（綁定的手機）
     */
    suspend fun getAccountInfo(): Result<AccountInfo>
}

class CellphoneWebImpl(setting: Setting, private val service: CellphoneService) : BaseWeb(setting), CellphoneWeb {
    override suspend fun getAccountInfo(): Result<AccountInfo> = request { service.getAccountInfo(it) }
}
