/*
 * Talk chat room client: TalkDataSource is the Result-returning API, TalkService the Retrofit
 * endpoints, and TalkDataSourceImpl joins them through BaseWeb's request, which passes in the
 * Authorization value. Text and sticker messages share one form POST and differ only by
 * messageType code, while images go as two JPEG multipart parts. Calls whose reply is a bare
 * SuccessResult become Result<Unit>, which fails when isSuccess is not true.
 */
package com.privovio.community.source.remote.service.talk

import com.privovio.backend2.base.model.setting.Setting
import com.privovio.backend2.base.web.BaseWeb
import com.privovio.backend2.ocean.service.api.variable.SuccessResult
import com.privovio.community.source.remote.service.talk.api.GetRoomLatestMessages
import com.privovio.community.source.remote.service.talk.api.Message
import com.privovio.community.source.remote.service.talk.api.MessageListResult
import com.privovio.community.source.remote.service.talk.api.RoomAuth
import com.privovio.community.source.remote.service.talk.api.getStickers.GetStickers
import com.privovio.community.source.remote.service.talk.api.getroombeginningmessage.GetRoomBeginningMessage
import java.io.File
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * 直播聊天室（Talk）的伺服器：權限、加入、訊息、送出文字／貼圖／圖片，以及貼圖清單
 */
interface TalkDataSource {
    suspend fun checkRoomAuth(roomId: Int): Result<RoomAuth>
    suspend fun joinRoom(roomId: Int, password: String?): Result<Unit>
    suspend fun getRoomBeginningMessages(roomId: Int): Result<GetRoomBeginningMessage>
    /**
     * Room ids and status codes go as comma-joined strings, e.g. [3, 5] becomes "3,5".
     */
    suspend fun getRoomLatestMessages(roomIds: List<Int>, statusCodes: List<Int>): Result<GetRoomLatestMessages>
    /**
     * Old messages relative to targetMessageId; a reply without a list gives an empty list.
     */
    suspend fun getRoomOldMessages(roomId: Int, targetMessageId: Long): Result<List<Message>>
    suspend fun uploadMessage(roomId: Int, text: String): Result<Unit>
    /**
     * The sticker URL is sent as the message text with the sticker type code.
     */
    suspend fun uploadSticker(roomId: Int, stickerUrl: String): Result<Unit>
    /**
     * Both files are sent as JPEG parts named image and thumbnail.
     */
    suspend fun uploadImage(roomId: Int, file: File, thumbnail: File): Result<Unit>
    suspend fun getStickers(): Result<GetStickers>
}

internal interface TalkService {
    @GET("Talk/api/Room/{roomId}/Auth")
    suspend fun checkRoomAuth(@Header("Authorization") authorization: String, @Path("roomId") roomId: Int): Response<RoomAuth>

    @FormUrlEncoded
    @POST("Talk/api/Room/{roomId}/Join")
    suspend fun joinRoom(
        @Header("Authorization") authorization: String,
        @Path("roomId") roomId: Int,
        @Field("password") password: String?
    ): Response<SuccessResult>

    @GET("Talk/api/Room/{roomId}/BeginningMessages")
    suspend fun getRoomBeginningMessages(
        @Header("Authorization") authorization: String,
        @Path("roomId") roomId: Int
    ): Response<GetRoomBeginningMessage>

    @GET("Talk/api/Room/LatestMessages")
    suspend fun getRoomLatestMessages(
        @Header("Authorization") authorization: String,
        @Query("roomIds") roomIds: String,
        @Query("statusCodes") statusCodes: String
    ): Response<GetRoomLatestMessages>

    @GET("Talk/api/Room/{roomId}/OldMessages")
    suspend fun getRoomOldMessages(
        @Header("Authorization") authorization: String,
        @Path("roomId") roomId: Int,
        @Query("targetMessageId") targetMessageId: Long
    ): Response<MessageListResult>

    /**
     * Shared by text and stickers; messageType tells the server which kind the message field
     * holds.
     */
    @FormUrlEncoded
    @POST("Talk/api/Room/{roomId}/Messages")
    suspend fun uploadMessage(
        @Header("Authorization") authorization: String,
        @Path("roomId") roomId: Int,
        @Field("messageType") messageType: Int,
        @Field("message") message: String
    ): Response<SuccessResult>

    @Multipart
    @POST("Talk/api/Room/{roomId}/Images")
    suspend fun uploadImage(
        @Header("Authorization") authorization: String,
        @Path("roomId") roomId: Int,
        @Part image: MultipartBody.Part,
        @Part thumbnail: MultipartBody.Part
    ): Response<SuccessResult>

    @GET("Talk/api/Stickers")
    suspend fun getStickers(@Header("Authorization") authorization: String): Response<GetStickers>
}

/**
 * Each override calls one endpoint through request and, where the reply is a bare SuccessResult,
 * reduces it with success().
 */
internal class TalkDataSourceImpl(
    setting: Setting,
    private val service: TalkService
) : BaseWeb(setting), TalkDataSource {

    override suspend fun checkRoomAuth(roomId: Int) = request { service.checkRoomAuth(it, roomId) }

    override suspend fun joinRoom(roomId: Int, password: String?) =
        request { service.joinRoom(it, roomId, password) }.success()

    override suspend fun getRoomBeginningMessages(roomId: Int) = request { service.getRoomBeginningMessages(it, roomId) }

    override suspend fun getRoomLatestMessages(roomIds: List<Int>, statusCodes: List<Int>) =
        request { service.getRoomLatestMessages(it, roomIds.joinToString(","), statusCodes.joinToString(",")) }

    /**
     * A null messages list becomes empty, so a successful call never yields null.
     */
    override suspend fun getRoomOldMessages(roomId: Int, targetMessageId: Long) =
        request { service.getRoomOldMessages(it, roomId, targetMessageId) }.map { it.messages.orEmpty() }

    override suspend fun uploadMessage(roomId: Int, text: String) =
        request { service.uploadMessage(it, roomId, MESSAGE_TYPE_TEXT, text) }.success()

    override suspend fun uploadSticker(roomId: Int, stickerUrl: String) =
        request { service.uploadMessage(it, roomId, MESSAGE_TYPE_STICKER, stickerUrl) }.success()

    override suspend fun uploadImage(roomId: Int, file: File, thumbnail: File) = request {
        service.uploadImage(it, roomId, part("image", file), part("thumbnail", thumbnail))
    }.success()

    override suspend fun getStickers() = request { service.getStickers(it) }

    /**
     * Wraps a file as a form part under the given name, with its file name and an image/jpeg type.
     */
    private fun part(name: String, file: File) =
        MultipartBody.Part.createFormData(name, file.name, file.asRequestBody("image/jpeg".toMediaTypeOrNull()))

    /**
     * The if has no else, so a true isSuccess lets the block yield Unit; false or null fails with
     * IllegalStateException.
     */
    private fun Result<SuccessResult>.success(): Result<Unit> = mapCatching {
        if (it.isSuccess != true) throw IllegalStateException("Request refused")
    }

    /**
     * Codes sent as messageType: 1 for text and 4 for sticker URLs.
     */
    private companion object {
        const val MESSAGE_TYPE_TEXT = 1
        const val MESSAGE_TYPE_STICKER = 4
    }
}
