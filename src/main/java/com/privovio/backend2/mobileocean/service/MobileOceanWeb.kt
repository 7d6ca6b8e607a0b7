/*
 * Exposes the mobile forum endpoints as Result-returning calls: liking an article, loading one
 * article with its replies, paging followed-channel articles, and ranking popular stocks.
 * MobileOceanService declares the Retrofit requests. MobileOceanWebImpl forwards each one through
 * BaseWeb.request, with `it` as the Authorization value. Enum arguments are turned into their
 * numeric codes before sending. Followed-channel articles are paged backwards from an article id
 * rather than by offset.
 */
package com.privovio.backend2.mobileocean.service

import com.privovio.backend2.base.model.setting.Setting
import com.privovio.backend2.base.web.BaseWeb
import com.privovio.backend2.mobileocean.service.api.getfollowedchannelarticles.ChannelCategory
import com.privovio.backend2.mobileocean.service.api.getfollowedchannelarticles.GetFollowedChannelArticlesResponse
import com.privovio.backend2.mobileocean.service.api.getpopularstocks.requestbody.GetPopularStocksParam
import com.privovio.backend2.mobileocean.service.api.getpopularstocks.responsebody.GetPopularStocksResponse
import com.privovio.backend2.mobileocean.service.api.getsinglearticle.GetSingleArticleResponse
import com.privovio.backend2.ocean.service.api.variable.SuccessResult
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface MobileOceanService {
    /**
     * A PUT with no body; the article id in the path is the only input.
     */
    @PUT("MobileOcean/api/Article/{id}/Like")
    suspend fun likeArticle(
        @Header("Authorization") authorization: String,
        @Path("id") articleId: Long
    ): Response<SuccessResult>

    @GET("MobileOcean/api/Article/{id}")
    suspend fun getSingleArticle(
        @Header("Authorization") authorization: String,
        @Path("id") articleId: Long
    ): Response<GetSingleArticleResponse>

    /**
     * All parameters are query strings. The category is sent as its integer code and lastId marks
     * where the older page starts.
     */
    @GET("MobileOcean/api/FollowedChannel/Articles")
    suspend fun getFollowedChannelArticles(
        @Header("Authorization") authorization: String,
        @Query("channelCategory") channelCategory: Int,
        @Query("lastId") lastId: Long,
        @Query("fetchCount") fetchCount: Int,
        @Query("appendNewFormatPostVoteData") appendNewFormatPostVoteData: Boolean
    ): Response<GetFollowedChannelArticlesResponse>

    /**
     * A POST whose JSON body is built from GetPopularStocksParam, for example count 10 and farward
     * 0 for the top ten of the latest period.
     */
    @POST("MobileOcean/api/PopularStocks")
    suspend fun getPopularStocks(
        @Header("Authorization") authorization: String,
        @Body param: GetPopularStocksParam
    ): Response<GetPopularStocksResponse>
}

/**
 * 行動版魚塭：按讚、單篇文章、追蹤頻道的文章、熱門股票
 */
interface MobileOceanWeb {
    suspend fun likeArticle(articleId: Long): Result<SuccessResult>

    suspend fun getSingleArticle(articleId: Long): Result<GetSingleArticleResponse>

    /**
     * @param lastId 從這篇之前（更舊）開始取，Long.MAX_VALUE 為最新
     */
    suspend fun getFollowedChannelArticles(
        channelCategory: ChannelCategory,
        lastId: Long,
        fetchCount: Int,
        appendNewFormatPostVoteData: Boolean = false
    ): Result<GetFollowedChannelArticlesResponse>

    suspend fun getPopularStocks(param: GetPopularStocksParam): Result<GetPopularStocksResponse>
}

class MobileOceanWebImpl(setting: Setting, private val service: MobileOceanService) : BaseWeb(setting), MobileOceanWeb {

    override suspend fun likeArticle(articleId: Long): Result<SuccessResult> =
        request { service.likeArticle(it, articleId) }

    override suspend fun getSingleArticle(articleId: Long): Result<GetSingleArticleResponse> =
        request { service.getSingleArticle(it, articleId) }

    /**
     * The default false is declared on the interface. Kotlin does not let an override declare
     * defaults again, so this one leaves it out and inherits it.
     */
    override suspend fun getFollowedChannelArticles(
        channelCategory: ChannelCategory,
        lastId: Long,
        fetchCount: Int,
        appendNewFormatPostVoteData: Boolean
    ): Result<GetFollowedChannelArticlesResponse> = request {
        // ChannelCategory.STOCK is sent as 2, and ALL as 0.
        service.getFollowedChannelArticles(it, channelCategory.value, lastId, fetchCount, appendNewFormatPostVoteData)
    }

    override suspend fun getPopularStocks(param: GetPopularStocksParam): Result<GetPopularStocksResponse> =
        request { service.getPopularStocks(it, param) }
}
