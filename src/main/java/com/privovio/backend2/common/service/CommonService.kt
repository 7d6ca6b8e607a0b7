/*
 * Declares the Retrofit requests for the account-wide common endpoints: the web access token,
 * nickname, avatar and serial redemption. Each method takes the Authorization header value as its
 * first argument. CommonWeb fills that value and chooses between the two avatar upload forms.
 */
package com.privovio.backend2.common.service

import com.privovio.backend2.common.service.api.changenickname.ChangeNicknameResponse
import com.privovio.backend2.common.service.api.changeuserimage.ChangeUserImageResponse
import com.privovio.backend2.common.service.api.getaccesstoken.GetAccessTokenResponse
import com.privovio.backend2.common.service.api.invocationserial.InvocationSerialComplete
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part

interface CommonService {
    @GET("Common/api/AccessToken")
    suspend fun getAccessToken(@Header("Authorization") authorization: String): Response<GetAccessTokenResponse>

    /**
     * A PUT whose body is form-encoded; the nickname travels as the "nickname" field.
     */
    @FormUrlEncoded
    @PUT("Common/api/Nickname")
    suspend fun changeNickname(
        @Header("Authorization") authorization: String,
        @Field("nickname") nickname: String
    ): Response<ChangeNicknameResponse>

    /**
     * The part brings its own form name, file name and media type, so this signature carries no
     * part name.
     */
    @Multipart
    @POST("Common/api/UserImage")
    suspend fun changeUserImage(
        @Header("Authorization") authorization: String,
        @Part image: MultipartBody.Part
    ): Response<ChangeUserImageResponse>

    /**
     * The body is sent raw. CommonWeb puts base64 text here as text/plain, and the reply has the
     * same shape as the multipart upload's.
     */
    @POST("Common/api/UserImage/Base64")
    suspend fun changeUserImageBase64(
        @Header("Authorization") authorization: String,
        @Body image: RequestBody
    ): Response<ChangeUserImageResponse>

    /**
     * Redeems a serial; the reply reports the serial and the expiry of the access it grants.
     */
    @FormUrlEncoded
    @POST("Common/api/InvocationSerial")
    suspend fun invocationSerialNumber(
        @Header("Authorization") authorization: String,
        @Field("serialNumber") serialNumber: String
    ): Response<InvocationSerialComplete>
}
