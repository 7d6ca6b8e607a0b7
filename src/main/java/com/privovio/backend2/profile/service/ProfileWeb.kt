/*
 * Fetches the signed-in member's own profile. ProfileWebImpl forwards to ProfileService's Retrofit
 * GET inside BaseWeb's request block, which supplies the Authorization header value.
 */
package com.privovio.backend2.profile.service

import com.privovio.backend2.base.model.setting.Setting
import com.privovio.backend2.base.web.BaseWeb
import com.privovio.backend2.profile.service.api.UserProfile
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header

interface ProfileService {
    /**
     * The path is relative and is resolved against the Retrofit instance's base URL.
     */
    @GET("Profile/api/Self")
    suspend fun getSelfProfile(@Header("Authorization") authorization: String): Response<UserProfile>
}

/**
 * 會員個人資料
 */
interface ProfileWeb {
    suspend fun getSelfProfile(): Result<UserProfile>
}

class ProfileWebImpl(setting: Setting, private val service: ProfileService) : BaseWeb(setting), ProfileWeb {
    override suspend fun getSelfProfile(): Result<UserProfile> = request { service.getSelfProfile(it) }
}
