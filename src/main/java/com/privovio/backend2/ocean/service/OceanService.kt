/*
 * Declares the Retrofit requests for the forum service. They cover article lists, single articles,
 * deletion, reporting, collecting, and the black and block lists of channels. Every method takes
 * the Authorization header value first. The list requests page in two ways. Collected and
 * stock-popular lists use skipCount with fetchCount, while stock-latest and channel-latest lists
 * count from a baseArticleId. Every list request also sends needInfo as a Long and the
 * appendNewFormatPostVoteData flag. Writes that change state return SuccessResult, and both
 * channel lists return ChannelIdListResult.
 */
package com.privovio.backend2.ocean.service

import com.privovio.backend2.ocean.service.api.variable.ArticleListResult
import com.privovio.backend2.ocean.service.api.variable.ChannelIdListResult
import com.privovio.backend2.ocean.service.api.variable.SingleArticleResult
import com.privovio.backend2.ocean.service.api.variable.SuccessResult
import retrofit2.Response
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface OceanService {
    /**
     * Collected articles are paged by an offset (skipCount) plus a page size, not by article id.
     */
    @GET("Ocean/api/Article/Collect")
    suspend fun getCollectArticleList(
        @Header("Authorization") authorization: String,
        @Query("skipCount") skipCount: Int,
        @Query("fetchCount") fetchCount: Int,
        @Query("needInfo") needInfo: Long,
        @Query("appendNewFormatPostVoteData") appendNewFormatPostVoteData: Boolean
    ): Response<ArticleListResult>

    /**
     * Takes the same stock and filter parameters as StockLatest but pages by skipCount, so the two
     * cannot share paging state.
     */
    @GET("Ocean/api/Article/StockPopular")
    suspend fun getStockPopularArticle(
        @Header("Authorization") authorization: String,
        @Query("skipCount") skipCount: Int,
        @Query("fetchCount") fetchCount: Int,
        @Query("needInfo") needInfo: Long,
        @Query("stockIds") stockIds: String,
        @Query("filterType") filterType: Int,
        @Query("appendNewFormatPostVoteData") appendNewFormatPostVoteData: Boolean
    ): Response<ArticleListResult>

    /**
     * Pages from baseArticleId instead of an offset; all other query parameters match
     * StockPopular.
     */
    @GET("Ocean/api/Article/StockLatest")
    suspend fun getStockLatestArticle(
        @Header("Authorization") authorization: String,
        @Query("baseArticleId") baseArticleId: Long,
        @Query("fetchCount") fetchCount: Int,
        @Query("needInfo") needInfo: Long,
        @Query("stockIds") stockIds: String,
        @Query("filterType") filterType: Int,
        @Query("appendNewFormatPostVoteData") appendNewFormatPostVoteData: Boolean
    ): Response<ArticleListResult>

    /**
     * Uses channel ids where the stock calls use stock ids, and has no filterType.
     */
    @GET("Ocean/api/Article/ChannelLatest")
    suspend fun getChannelLatestArticle(
        @Header("Authorization") authorization: String,
        @Query("baseArticleId") baseArticleId: Long,
        @Query("fetchCount") fetchCount: Int,
        @Query("needInfo") needInfo: Long,
        @Query("channelIds") channelIds: String,
        @Query("appendNewFormatPostVoteData") appendNewFormatPostVoteData: Boolean
    ): Response<ArticleListResult>

    /**
     * The article id goes in the path, and needInfo is sent as a query value, as in the list
     * requests.
     */
    @GET("Ocean/api/Article/{id}")
    suspend fun getSingleArticle(
        @Header("Authorization") authorization: String,
        @Path("id") articleId: Long,
        @Query("needInfo") needInfo: Long
    ): Response<SingleArticleResult>

    @DELETE("Ocean/api/Article/{id}")
    suspend fun deleteArticle(
        @Header("Authorization") authorization: String,
        @Path("id") articleId: Long
    ): Response<SuccessResult>

    @FormUrlEncoded
    @POST("Ocean/api/Article/{id}/Impeach")
    suspend fun impeachArticle(
        @Header("Authorization") authorization: String,
        @Path("id") articleId: Long,
        @Field("reason") reason: String
    ): Response<SuccessResult>

    /**
     * One PUT both collects and uncollects; the isCollect query value chooses which.
     */
    @PUT("Ocean/api/Article/{id}/Collect")
    suspend fun changeCollectArticleState(
        @Header("Authorization") authorization: String,
        @Path("id") articleId: Long,
        @Query("isCollect") isCollect: Boolean
    ): Response<SuccessResult>

    @GET("Ocean/api/BlackList")
    suspend fun getBlackList(@Header("Authorization") authorization: String): Response<ChannelIdListResult>

    /**
     * PUT on a channel path adds that channel to the black list. The DELETE below uses the same
     * path to take it off.
     */
    @PUT("Ocean/api/BlackList/{channelId}")
    suspend fun putOnBlackList(
        @Header("Authorization") authorization: String,
        @Path("channelId") channelId: Long
    ): Response<SuccessResult>

    @DELETE("Ocean/api/BlackList/{channelId}")
    suspend fun spinOffBlackList(
        @Header("Authorization") authorization: String,
        @Path("channelId") channelId: Long
    ): Response<SuccessResult>

    /**
     * A separate list from BlackList, with its own path, though it returns the same id-list shape.
     */
    @GET("Ocean/api/BlockList")
    suspend fun getBlockList(@Header("Authorization") authorization: String): Response<ChannelIdListResult>
}
