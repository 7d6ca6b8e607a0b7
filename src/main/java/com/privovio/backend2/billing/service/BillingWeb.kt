/*
 * The billing auth-status endpoint: a Retrofit service, the Web interface callers use, and an
 * implementation that goes through BaseWeb.request.
 */
package com.privovio.backend2.billing.service

import com.privovio.backend2.base.model.setting.Setting
import com.privovio.backend2.base.web.BaseWeb
import com.privovio.backend2.billing.service.common.Authorization
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query

interface BillingService {
    @GET("Billing/api/AuthStatus")
    suspend fun getAuthStatus(
        @Header("Authorization") authorization: String,
        @Query("appId") appId: Int
    ): Response<Authorization>
}

interface BillingWeb {
    /**
     * 取得會員在此 App 的權限狀態
     */
    suspend fun getAuthStatus(): Result<Authorization>
}

class BillingWebImpl(setting: Setting, private val service: BillingService) : BaseWeb(setting), BillingWeb {
    /**
     * The stored bearer token and Setting.appId are added on each call; HTTP and network failures
     * arrive as the Result's exception.
     */
    override suspend fun getAuthStatus(): Result<Authorization> =
        request { service.getAuthStatus(it, setting.appId) }
}
