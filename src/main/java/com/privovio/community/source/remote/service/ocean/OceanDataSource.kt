/*
 * Community server client in three layers: OceanDataSource is the Result-returning API callers
 * use, OceanCommunityService declares the Retrofit HTTP endpoints, and OceanDataSourceImpl joins
 * them. Each implementation method hands a lambda to BaseWeb's request, which passes in the string
 * sent as the Authorization header and yields a Result of the response body. The method then
 * reshapes that Result: list replies are unwrapped with nulls dropped, replies holding only a
 * SuccessResult go through the private success extension, and list arguments are joined with
 * commas into query strings.
 */
package com.privovio.community.source.remote.service.ocean

import com.privovio.backend2.base.model.setting.Setting
import com.privovio.backend2.base.web.BaseWeb
import com.privovio.backend2.ocean.service.api.variable.Article
import com.privovio.backend2.ocean.service.api.variable.ArticleListResult
import com.privovio.backend2.ocean.service.api.variable.Comment
import com.privovio.backend2.ocean.service.api.variable.SingleArticleResult
import com.privovio.backend2.ocean.service.api.variable.SuccessResult
import com.privovio.community.source.remote.service.ocean.api.CommentCountResult
import com.privovio.community.source.remote.service.ocean.api.CommunityInfo
import com.privovio.community.source.remote.service.ocean.api.ForumSetting
import com.privovio.community.source.remote.service.ocean.api.ImageResult
import com.privovio.community.source.remote.service.ocean.api.JoinResult
import com.privovio.community.source.remote.service.ocean.api.PhotoListResult
import com.privovio.community.source.remote.service.ocean.api.PostContent
import com.privovio.community.source.remote.service.ocean.api.StockListResult
import com.privovio.community.source.remote.service.ocean.api.WritingAccess
import com.privovio.community.source.remote.service.ocean.api.WritingComment
import com.privovio.community.source.remote.service.ocean.api.WritingCommentListResult
import com.privovio.community.source.remote.service.ocean.api.WritingListResult
import java.io.File
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * 社團（魚塭）的伺服器：社團資訊、貼文與回覆、公告、圖片、標記股票，以及文章與留言
 */
interface OceanDataSource {
    /**
     * Channel info, returned as the server's body with no reshaping.
     */
    suspend fun getCommunity(channelId: Long): Result<CommunityInfo>
    /**
     * True only when the server's isJoin flag is true; a missing flag counts as not joined.
     */
    suspend fun isJoin(channelId: Long): Result<Boolean>
    /**
     * Header settings of a channel, such as announcement text and promotions, as the server sends
     * them.
     */
    suspend fun getForumSetting(channelId: Long): Result<ForumSetting>

    /**
     * 比 [baseArticleId] 舊的貼文（0 為最新），新到舊
     */
    suspend fun getPosts(channelId: Long, baseArticleId: Long, fetchCount: Int): Result<List<Article>>
    /**
     * Announcement articles of a channel; a missing list gives an empty one and null entries are
     * dropped.
     */
    suspend fun getAnnouncements(channelId: Long): Result<List<Article>>
    /**
     * Passing true marks the article as an announcement and false clears it; either way a refused
     * reply becomes a failure.
     */
    suspend fun setAnnouncement(channelId: Long, articleId: Long, isAnnouncement: Boolean): Result<Boolean>
    /**
     * Posts new content to a channel and yields the created article from the reply.
     */
    suspend fun createPost(channelId: Long, content: PostContent): Result<Article>
    suspend fun getPost(articleId: Long): Result<SingleArticleResult>
    /**
     * Delete, like, bookmark and report calls yield true on success and a failure when the server
     * refuses.
     */
    suspend fun deletePost(articleId: Long): Result<Boolean>
    suspend fun likePost(articleId: Long): Result<Boolean>
    /**
     * isBookmark is sent as the isCollect query value, on one endpoint for both states.
     */
    suspend fun bookmarkPost(articleId: Long, isBookmark: Boolean): Result<Boolean>
    suspend fun impeachPost(articleId: Long, reason: String): Result<Boolean>
    /**
     * Replies to an article with the same PostContent shape used for new posts, yielding the
     * created comment.
     */
    suspend fun reply(articleId: Long, content: PostContent): Result<Comment>
    suspend fun likeReply(commentId: Long): Result<Boolean>
    /**
     * Uploads an image file and yields the URL the server gives it; a reply without a URL becomes
     * a failure.
     */
    suspend fun uploadImage(file: File): Result<String>
    /**
     * Photos are paged by offset: skipCount and fetchCount go to the server unchanged.
     */
    suspend fun getPhotos(channelId: Long, skipCount: Int, fetchCount: Int): Result<PhotoListResult>
    /**
     * Stocks matching a keyword, as a list of stock tags.
     */
    suspend fun searchStocks(keyword: String): Result<StockListResult>

    /**
     * tags and coAuthorIds are sent comma-joined; baseId and fetchCount page the list.
     */
    suspend fun getWritings(tags: List<String>, coAuthorIds: List<String>, baseId: Long, fetchCount: Int): Result<WritingListResult>
    /**
     * Reading URL for one writing.
     */
    suspend fun getWritingAccess(writingId: Long): Result<WritingAccess>
    /**
     * Comments are paged by offset with skipCount and fetchCount, like photos.
     */
    suspend fun getComments(writingId: Long, skipCount: Int, fetchCount: Int): Result<WritingCommentListResult>
    suspend fun createComment(writingId: Long, content: String): Result<WritingComment>
    /**
     * Deleting needs both the writing id and the comment id, which together form the request path.
     */
    suspend fun deleteComment(writingId: Long, commentId: Long): Result<Boolean>
    /**
     * Comment counts keyed by writing id, for several writings in one request.
     */
    suspend fun getCommentCounts(writingIds: List<Long>): Result<Map<Long, Int>>
}

/**
 * Retrofit endpoints of the community server; every call takes the Authorization header value as
 * its first argument and returns the raw Response.
 */
internal interface OceanCommunityService {
    @GET("Community/api/Channel/{channelId}")
    suspend fun getCommunity(@Header("Authorization") authorization: String, @Path("channelId") channelId: Long): Response<CommunityInfo>

    @GET("Community/api/Channel/{channelId}/Join")
    suspend fun isJoin(@Header("Authorization") authorization: String, @Path("channelId") channelId: Long): Response<JoinResult>

    @GET("Community/api/Channel/{channelId}/Setting")
    suspend fun getForumSetting(@Header("Authorization") authorization: String, @Path("channelId") channelId: Long): Response<ForumSetting>

    /**
     * baseArticleId and fetchCount go as query parameters, e.g.
     * Articles?baseArticleId=0&fetchCount=20.
     */
    @GET("Community/api/Channel/{channelId}/Articles")
    suspend fun getPosts(
        @Header("Authorization") authorization: String,
        @Path("channelId") channelId: Long,
        @Query("baseArticleId") baseArticleId: Long,
        @Query("fetchCount") fetchCount: Int
    ): Response<ArticleListResult>

    @GET("Community/api/Channel/{channelId}/Announcements")
    suspend fun getAnnouncements(@Header("Authorization") authorization: String, @Path("channelId") channelId: Long): Response<ArticleListResult>

    /**
     * Same path as cancelAnnouncement; this PUT adds the announcement and the DELETE below removes
     * it.
     */
    @PUT("Community/api/Channel/{channelId}/Announcements/{articleId}")
    suspend fun setAnnouncement(
        @Header("Authorization") authorization: String,
        @Path("channelId") channelId: Long,
        @Path("articleId") articleId: Long
    ): Response<SuccessResult>

    @DELETE("Community/api/Channel/{channelId}/Announcements/{articleId}")
    suspend fun cancelAnnouncement(
        @Header("Authorization") authorization: String,
        @Path("channelId") channelId: Long,
        @Path("articleId") articleId: Long
    ): Response<SuccessResult>

    @POST("Community/api/Channel/{channelId}/Articles")
    suspend fun createPost(
        @Header("Authorization") authorization: String,
        @Path("channelId") channelId: Long,
        @Body content: PostContent
    ): Response<Article>

    @GET("Community/api/Article/{articleId}")
    suspend fun getPost(@Header("Authorization") authorization: String, @Path("articleId") articleId: Long): Response<SingleArticleResult>

    @DELETE("Community/api/Article/{articleId}")
    suspend fun deletePost(@Header("Authorization") authorization: String, @Path("articleId") articleId: Long): Response<SuccessResult>

    @PUT("Community/api/Article/{articleId}/Like")
    suspend fun likePost(@Header("Authorization") authorization: String, @Path("articleId") articleId: Long): Response<SuccessResult>

    /**
     * isCollect goes as a query flag, e.g. ?isCollect=true.
     */
    @PUT("Community/api/Article/{articleId}/Collect")
    suspend fun bookmarkPost(
        @Header("Authorization") authorization: String,
        @Path("articleId") articleId: Long,
        @Query("isCollect") isCollect: Boolean
    ): Response<SuccessResult>

    @FormUrlEncoded
    @POST("Community/api/Article/{articleId}/Impeach")
    suspend fun impeachPost(
        @Header("Authorization") authorization: String,
        @Path("articleId") articleId: Long,
        @Field("reason") reason: String
    ): Response<SuccessResult>

    @POST("Community/api/Article/{articleId}/Comments")
    suspend fun reply(
        @Header("Authorization") authorization: String,
        @Path("articleId") articleId: Long,
        @Body content: PostContent
    ): Response<Comment>

    @PUT("Community/api/Comment/{commentId}/Like")
    suspend fun likeReply(@Header("Authorization") authorization: String, @Path("commentId") commentId: Long): Response<SuccessResult>

    @Multipart
    @POST("Community/api/Image")
    suspend fun uploadImage(@Header("Authorization") authorization: String, @Part file: MultipartBody.Part): Response<ImageResult>

    @GET("Community/api/Channel/{channelId}/Photos")
    suspend fun getPhotos(
        @Header("Authorization") authorization: String,
        @Path("channelId") channelId: Long,
        @Query("skipCount") skipCount: Int,
        @Query("fetchCount") fetchCount: Int
    ): Response<PhotoListResult>

    @GET("Community/api/Stocks")
    suspend fun searchStocks(@Header("Authorization") authorization: String, @Query("keyword") keyword: String): Response<StockListResult>

    /**
     * tags and coAuthorIds are single comma-joined strings built by the implementation.
     */
    @GET("Community/api/Writings")
    suspend fun getWritings(
        @Header("Authorization") authorization: String,
        @Query("tags") tags: String,
        @Query("coAuthorIds") coAuthorIds: String,
        @Query("baseId") baseId: Long,
        @Query("fetchCount") fetchCount: Int
    ): Response<WritingListResult>

    @GET("Community/api/Writing/{writingId}/Access")
    suspend fun getWritingAccess(@Header("Authorization") authorization: String, @Path("writingId") writingId: Long): Response<WritingAccess>

    @GET("Community/api/Writing/{writingId}/Comments")
    suspend fun getComments(
        @Header("Authorization") authorization: String,
        @Path("writingId") writingId: Long,
        @Query("skipCount") skipCount: Int,
        @Query("fetchCount") fetchCount: Int
    ): Response<WritingCommentListResult>

    @FormUrlEncoded
    @POST("Community/api/Writing/{writingId}/Comments")
    suspend fun createComment(
        @Header("Authorization") authorization: String,
        @Path("writingId") writingId: Long,
        @Field("content") content: String
    ): Response<WritingComment>

    @DELETE("Community/api/Writing/{writingId}/Comments/{commentId}")
    suspend fun deleteComment(
        @Header("Authorization") authorization: String,
        @Path("writingId") writingId: Long,
        @Path("commentId") commentId: Long
    ): Response<SuccessResult>

    /**
     * ids is a comma-joined list of writing ids, e.g. ids=3,7.
     */
    @GET("Community/api/Writing/CommentCount")
    suspend fun getCommentCounts(@Header("Authorization") authorization: String, @Query("ids") ids: String): Response<CommentCountResult>
}

/**
 * Binds each API call to its endpoint through BaseWeb's request, which is built from the given
 * setting.
 */
internal class OceanDataSourceImpl(
    setting: Setting,
    private val service: OceanCommunityService
) : BaseWeb(setting), OceanDataSource {

    override suspend fun getCommunity(channelId: Long) = request { service.getCommunity(it, channelId) }

    /**
     * isJoin is a nullable Boolean, so comparing it with true maps null to false.
     */
    override suspend fun isJoin(channelId: Long) = request { service.isJoin(it, channelId) }.map { it.isJoin == true }

    override suspend fun getForumSetting(channelId: Long) = request { service.getForumSetting(it, channelId) }

    /**
     * A missing article list becomes empty and null entries are dropped; a reply of [a, null, b]
     * yields [a, b].
     */
    override suspend fun getPosts(channelId: Long, baseArticleId: Long, fetchCount: Int) =
        request { service.getPosts(it, channelId, baseArticleId, fetchCount) }.map { it.articles.orEmpty().filterNotNull() }

    override suspend fun getAnnouncements(channelId: Long) =
        request { service.getAnnouncements(it, channelId) }.map { it.articles.orEmpty().filterNotNull() }

    /**
     * Picks the endpoint by flag; both answer SuccessResult, so one success() check covers set and
     * cancel.
     */
    override suspend fun setAnnouncement(channelId: Long, articleId: Long, isAnnouncement: Boolean) = request {
        if (isAnnouncement) service.setAnnouncement(it, channelId, articleId)
        else service.cancelAnnouncement(it, channelId, articleId)
    }.success()

    override suspend fun createPost(channelId: Long, content: PostContent) = request { service.createPost(it, channelId, content) }

    override suspend fun getPost(articleId: Long) = request { service.getPost(it, articleId) }

    /**
     * success() yields true only when the reply says isSuccess is true.
     */
    override suspend fun deletePost(articleId: Long) = request { service.deletePost(it, articleId) }.success()

    override suspend fun likePost(articleId: Long) = request { service.likePost(it, articleId) }.success()

    override suspend fun bookmarkPost(articleId: Long, isBookmark: Boolean) =
        request { service.bookmarkPost(it, articleId, isBookmark) }.success()

    override suspend fun impeachPost(articleId: Long, reason: String) =
        request { service.impeachPost(it, articleId, reason) }.success()

    override suspend fun reply(articleId: Long, content: PostContent) = request { service.reply(it, articleId, content) }

    override suspend fun likeReply(commentId: Long) = request { service.likeReply(it, commentId) }.success()

    /**
     * mapCatching turns a missing url into a failed Result carrying IllegalStateException instead
     * of throwing it to the caller.
     */
    override suspend fun uploadImage(file: File): Result<String> = request {
        // The file is sent under form name file with its own file name; the content type is always
        // image/jpeg, not taken from the file.
        val part = MultipartBody.Part.createFormData("file", file.name, file.asRequestBody("image/jpeg".toMediaTypeOrNull()))
        service.uploadImage(it, part)
    }.mapCatching { it.url ?: throw IllegalStateException("No image url") }

    override suspend fun getPhotos(channelId: Long, skipCount: Int, fetchCount: Int) =
        request { service.getPhotos(it, channelId, skipCount, fetchCount) }

    override suspend fun searchStocks(keyword: String) = request { service.searchStocks(it, keyword) }

    /**
     * Lists are joined with commas, e.g. ["a", "b"] becomes "a,b"; an empty list sends an empty
     * value.
     */
    override suspend fun getWritings(tags: List<String>, coAuthorIds: List<String>, baseId: Long, fetchCount: Int) =
        request { service.getWritings(it, tags.joinToString(","), coAuthorIds.joinToString(","), baseId, fetchCount) }

    override suspend fun getWritingAccess(writingId: Long) = request { service.getWritingAccess(it, writingId) }

    override suspend fun getComments(writingId: Long, skipCount: Int, fetchCount: Int) =
        request { service.getComments(it, writingId, skipCount, fetchCount) }

    override suspend fun createComment(writingId: Long, content: String) = request { service.createComment(it, writingId, content) }

    override suspend fun deleteComment(writingId: Long, commentId: Long) =
        request { service.deleteComment(it, writingId, commentId) }.success()

    /**
     * A null counts map becomes empty, and each string key is parsed to a Long, e.g. {"12": 3}
     * becomes {12: 3}.
     */
    override suspend fun getCommentCounts(writingIds: List<Long>) = request { service.getCommentCounts(it, writingIds.joinToString(",")) }
        .map { result -> result.counts.orEmpty().mapKeys { it.key.toLong() } }

    /**
     * Turns a reply into true when isSuccess is true; false or null becomes a failure carrying
     * IllegalStateException, so a successful Result here always holds true.
     */
    private fun Result<SuccessResult>.success(): Result<Boolean> = mapCatching {
        if (it.isSuccess != true) throw IllegalStateException("Request refused") else true
    }
}
