/*
 * Declares the Retrofit endpoints for joining a room, removing an announcement, and the sticker
 * catalog and images. ChatRoomWeb runs each call through BaseWeb's request or requestUnit, which
 * supply the Authorization value as `it` and return a Result. getStickerImage then reads the
 * response body into bytes.
 */
package com.privovio.chat.model.web

import com.privovio.backend2.base.model.setting.Setting
import com.privovio.backend2.base.web.BaseWeb
import com.privovio.chat.model.variable.ChatUser
import com.privovio.chat.model.variable.UserUpdateInfo
import com.privovio.chat.stickers.model.StickerFolder
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * Every call takes the Authorization header value as its first argument; ChatRoomWeb fills it in.
 */
interface ChatRoomService {
    /**
     * Sends UserUpdateInfo as the JSON body and reads back a JoinResult.
     */
    @POST("Chat/api/ChatRoom/{chatRoomId}/Join")
    suspend fun join(
        @Header("Authorization") authorization: String,
        @Path("chatRoomId") chatRoomId: Long,
        @Body userUpdateInfo: UserUpdateInfo
    ): Response<JoinResult>

    @DELETE("Chat/api/ChatRoom/{chatRoomId}/Announcement/{messageId}")
    suspend fun deleteAnnouncement(
        @Header("Authorization") authorization: String,
        @Path("chatRoomId") chatRoomId: Long,
        @Path("messageId") messageId: Long
    ): Response<Unit>

    /**
     * Returns the whole sticker catalog in a single response.
     */
    @GET("Chat/api/Stickers")
    suspend fun getStickerFolders(@Header("Authorization") authorization: String): Response<List<StickerFolder>>

    /**
     * Returns a raw ResponseBody because the payload is image bytes, not JSON.
     */
    @GET("Chat/api/Stickers/{folderId}/{imageName}")
    suspend fun getStickerImage(
        @Header("Authorization") authorization: String,
        @Path("folderId") folderId: Int,
        @Path("imageName") imageName: String
    ): Response<ResponseBody>
}

/**
 * 加入聊天室的結果：自己在聊天室裡的樣子與身分名稱（[com.privovio.backend2.chat.service.api.variable.Role.definitionName]）
 */
data class JoinResult(val me: ChatUser, val role: String)

/**
 * 聊天室的 web API（backend2 的網域與授權）
 */
interface IChatRoomWeb {
    /**
     * 以 [userUpdateInfo] 的暱稱與頭像加入聊天室
     */
    suspend fun join(chatRoomId: Long, userUpdateInfo: UserUpdateInfo): Result<JoinResult>

    /**
     * 取消公告（管理者與擁有者才可以）
     */
    suspend fun deleteAnnouncement(chatRoomId: Long, messageId: Long): Result<Unit>

    /**
     * The full sticker catalog. StickerModel saves each successful result and falls back on the
     * saved one when this fails.
     */
    suspend fun getStickerFolders(): Result<List<StickerFolder>>

    /**
     * 貼圖或資料夾圖示（[imageName] 為貼圖 id 或 "icon"）的 PNG
     */
    suspend fun getStickerImage(folderId: Int, imageName: String): Result<ByteArray>
}

/**
 * Implements IChatRoomWeb on top of ChatRoomService.
 */
class ChatRoomWeb(setting: Setting, private val service: ChatRoomService) : BaseWeb(setting), IChatRoomWeb {
    /**
     * In the lambda, `it` is the authorization value that request passes to the service call.
     */
    override suspend fun join(chatRoomId: Long, userUpdateInfo: UserUpdateInfo) =
        request { service.join(it, chatRoomId, userUpdateInfo) }

    override suspend fun deleteAnnouncement(chatRoomId: Long, messageId: Long) =
        requestUnit { service.deleteAnnouncement(it, chatRoomId, messageId) }

    override suspend fun getStickerFolders() = request { service.getStickerFolders(it) }

    /**
     * mapCatching turns a failure to read the body into a failed Result, and use closes the body
     * whether or not reading succeeds.
     */
    override suspend fun getStickerImage(folderId: Int, imageName: String) =
        request { service.getStickerImage(it, folderId, imageName) }.mapCatching { body -> body.use { it.bytes() } }
}
