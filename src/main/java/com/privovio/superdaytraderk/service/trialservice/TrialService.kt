package com.privovio.superdaytraderk.service.trialservice

import com.google.gson.annotations.SerializedName
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * 試用次數服務
 */
interface TrialService {

    /**
     * 使用一次試用
     *
     * @param memberToken 會員 guid
     * @param roleId 試用的 key (remote config 的 TrialKey)
     */
    @FormUrlEncoded
    @POST("/TrialService/api/Trial/Use")
    suspend fun useTrial(
        @Field("memberToken") memberToken: String,
        @Field("roleId") roleId: String
    ): UseTrialResponse

    /**
     * 取得剩餘試用次數
     */
    @GET("/TrialService/api/Trial/RemainingTimes")
    suspend fun getRemainingTimes(
        @Query("memberGuid") memberGuid: String,
        @Query("key") key: String
    ): RemainingTimesResponse
}

/**
 * @param hasTrialAuth whether the member may still use the trial after this use.
 */
data class UseTrialResponse(
    @SerializedName("hasTrialAuth") val hasTrialAuth: Boolean
)

data class RemainingTimesResponse(
    @SerializedName("remainingTimes") val remainingTimes: Int
)
