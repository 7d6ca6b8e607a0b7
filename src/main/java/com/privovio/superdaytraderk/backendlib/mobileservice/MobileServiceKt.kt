/*
 * Builds the multipart form for a reply and sends it through the interface's raw replyArticle,
 * which takes only the header token and body.
 */
@file:JvmName("MobileServiceKt")

package com.privovio.superdaytraderk.backendlib.mobileservice

import com.privovio.backend2.mobileocean.service.api.replyarticle.ReplyArticleResponse
import io.reactivex.Single
import java.io.File
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

/**
 * 回覆文章
 *
 * @param appId AppId
 * @param guid 呼叫guid
 * @param authToken authToken
 * @param stockId 股票id
 * @param articleId 文章id
 * @param content 回文內容
 * @param images 回文圖片
 * @param isUseClubToReply 是否發文到社團
 */
fun MobileService.replyArticle(
    appId: Int,
    guid: String,
    authToken: String,
    stockId: String? = null,
    articleId: Long,
    content: String,
    images: List<File> = listOf(),
    isUseClubToReply: Boolean? = null
): Single<ReplyArticleResponse> {
    val body = MultipartBody.Builder().apply {
        // FORM makes the body multipart/form-data, the encoding the backend reads these fields
        // from.
        setType(MultipartBody.FORM)

        // The POST path has no action query, so this field selects the reply handler.
        addFormDataPart("action", "ReplyArticle")
        addFormDataPart("appId", appId.toString())
        addFormDataPart("guid", guid)
        addFormDataPart("authToken", authToken)
        // stockId is sent only when non-null and non-empty, which also makes the !! below unable
        // to fail.
        if (stockId.isNullOrEmpty().not()) {
            addFormDataPart("stockId", stockId!!)
        }
        addFormDataPart("articleId", articleId.toString())
        addFormDataPart("content", content)
        // Each image becomes its own part named image, under its file name with no media type; an
        // empty list adds none.
        images.forEach { file ->
            addFormDataPart(
                "image",
                file.name,
                file.asRequestBody(null)
            )
        }
        // A null flag omits the field; otherwise it is sent as true or false.
        isUseClubToReply?.let {
            addFormDataPart("isUseClubToReply", it.toString())
        }
    }.build()

    return replyArticle(
        authToken = authToken,
        body = body
    )
}
