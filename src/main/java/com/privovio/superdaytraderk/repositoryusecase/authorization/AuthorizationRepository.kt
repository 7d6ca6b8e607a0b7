package com.privovio.superdaytraderk.repositoryusecase.authorization

import com.privovio.backend2.base.model.exception.UnauthorizedException
import io.reactivex.Flowable
import okhttp3.Request

/**
 * 處理 token 登入後的特殊處理
 */
interface AuthorizationRepository {
    /**
     * 提供是否為最新的 token
     */
    fun getIsLatest(): Flowable<Boolean>

    /**
     * 是否攔截此次 request
     *
     * @param request 做请求
     */
    fun onInterceptRequest(request: Request): Boolean

    /**
     * 最新的 token Request	提示用戶已在別處登入
     */
    @Throws(UnauthorizedException::class, InterruptedException::class)
    fun newLatestTokenRequest(request: Request): Request

    /**
     * retryRequest	Token 過期處理
     */
    @Throws(InterruptedException::class)
    fun newRefreshTokenRequest(request: Request): Request
}
