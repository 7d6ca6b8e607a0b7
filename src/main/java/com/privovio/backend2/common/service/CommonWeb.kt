/*
 * Turns CommonService calls into Result-returning operations. Each method forwards through
 * BaseWeb.request, which supplies the Authorization value as `it`. Only the avatar change does its
 * own work: it reads the local image file and picks one of two upload endpoints depending on the
 * base64 flag. Both branches return the same ChangeUserImageResponse type.
 */
package com.privovio.backend2.common.service

import android.util.Base64
import com.privovio.backend2.base.model.setting.Setting
import com.privovio.backend2.base.web.BaseWeb
import com.privovio.backend2.common.service.api.changenickname.ChangeNicknameResponse
import com.privovio.backend2.common.service.api.changeuserimage.ChangeUserImageResponse
import com.privovio.backend2.common.service.api.getaccesstoken.GetAccessTokenResponse
import com.privovio.backend2.common.service.api.invocationserial.InvocationSerialComplete
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.File

interface CommonWeb {
    /**
     * 取得登入網頁用的 access token
     */
    suspend fun getAccessToken(): Result<GetAccessTokenResponse>

    /**
     * 修改暱稱
     */
    suspend fun changeNickname(nickname: String): Result<ChangeNicknameResponse>

    /**
     * 修改大頭照
     *
     * @param base64 true 時以 base64 文字上傳，否則以 multipart 檔案上傳
     */
    suspend fun changeUserImage(base64: Boolean, imageFile: File): Result<ChangeUserImageResponse>

    /**
     * 兌換序號（體驗、贈送）
     */
    suspend fun invocationSerialNumber(serialNumber: String): Result<InvocationSerialComplete>
}

/**
 * Implements CommonWeb over a CommonService instance, with Setting passed up to BaseWeb.
 */
class CommonWebImpl(setting: Setting, private val service: CommonService) : BaseWeb(setting), CommonWeb {

    override suspend fun getAccessToken(): Result<GetAccessTokenResponse> =
        request { service.getAccessToken(it) }

    override suspend fun changeNickname(nickname: String): Result<ChangeNicknameResponse> =
        request { service.changeNickname(it, nickname) }

    /**
     * The file is read inside the request lambda, so reading and uploading happen together in one
     * call.
     */
    override suspend fun changeUserImage(base64: Boolean, imageFile: File): Result<ChangeUserImageResponse> =
        request {
            if (base64) {
                // The whole file is loaded into memory. NO_WRAP leaves out line breaks, so the
                // result is one continuous base64 line.
                val text = Base64.encodeToString(imageFile.readBytes(), Base64.NO_WRAP)
                // The text is sent as plain text to the Base64 endpoint instead of as a form part.
                service.changeUserImageBase64(it, text.toRequestBody("text/plain".toMediaType()))
            } else {
                val part = MultipartBody.Part.createFormData(
                    "image",
                    imageFile.name,
                    imageFile.asRequestBody("image/*".toMediaType())
                )
                service.changeUserImage(it, part)
            }
        }

    override suspend fun invocationSerialNumber(serialNumber: String): Result<InvocationSerialComplete> =
        request { service.invocationSerialNumber(it, serialNumber) }
}
