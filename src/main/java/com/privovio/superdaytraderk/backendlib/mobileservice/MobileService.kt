/*
 * Retrofit interface for the mobile backend: stock news, daily headlines, retweet lists, followed
 * and fan channels, following and leaving channels, replies, and feedback posts. Each path fixes
 * an action selector in its query string, and Retrofit appends the @Query arguments after it.
 * Every method sends its token in the Authorization header. All but replyArticle also pass the
 * user guid and appid as query parameters. Results are RxJava Single or Completable, so no request
 * goes out until subscription. replyArticle takes a ready multipart body, which the replyArticle
 * extension in MobileServiceKt builds.
 */
package com.privovio.superdaytraderk.backendlib.mobileservice

import com.privovio.backend2.mobileocean.service.api.createarticle.responsebody.CreateArticleResponse
import com.privovio.backend2.mobileocean.service.api.replyarticle.ReplyArticleResponse
import com.privovio.backend2.ocean.service.api.variable.SuccessResult
import com.privovio.superdaytraderk.backendlib.mobileservice.model.ForumArticleInfo
import com.privovio.superdaytraderk.backendlib.mobileservice.model.GetChannelsResponse
import com.privovio.superdaytraderk.backendlib.mobileservice.model.dailyheadline.GetDailyHeadlineListResponse
import com.privovio.superdaytraderk.repositoryusecase.OceanNewsInfo
import io.reactivex.Completable
import io.reactivex.Single
import okhttp3.MultipartBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * In getAttentionChannel and getFansChannel, the argument named start fills the fetchCount query
 * and the one named length fills skipCount; needInfo is 1 for detailed channel info and 0 for
 * brief info. getOceanNewsList and getDailyHeadlineList page from a base article id with a fetch
 * size. addNewsViewCount returns Completable, so its response carries only success or failure.
 * sendUsSuggestion is a GET that puts the suggestion content, device name, OS version and app
 * version in the query string, with device=2 fixed in the path. replyArticle is the only POST, and
 * its action travels inside the form body.
 */
interface MobileService {
    /**
     * 取得股票訊息列表
     */
    @GET("MobileService/ashx/StockNews/StockNews.ashx?action=getstockrssarticleswithfiltertype")
    fun getOceanNewsList(
        @Query("guid") guid: String,
        @Header("Authorization") authToken: String,
        @Query("appid") appId: Int,
        @Query("baseArticleId") articleId: Long,
        @Query("fetchsize") fetchSize: Int,
        @Query("stockid") stockId: String,
        @Query("condition") conditionString: String,
        @Query("fromDate") fromDate: String,
        @Query("beforeDays") beforeDays: Int,
        @Query("filterType") filterType: Int
    ): Single<OceanNewsInfo>

    /**
     * @summary 新增新聞瀏覽次數
     * @guid 使用者guid
     * @articleId 新聞文章id
     */
    @GET("MobileService/ashx/StockNews/StockNews.ashx?action=addrssarticleclickcount")
    fun addNewsViewCount(
        @Query("guid") fromUserGuid: String,
        @Header("Authorization") authToken: String,
        @Query("appid") appId: Int,
        @Query("ArticleId") articleId: Long
    ): Completable

    /**
     * @summary 轉推文章列表
     * @guid 使用者guid
     * @articleId 要被轉推文章Id
     * @BeginIndex 取得列表的開始位置(index)。
     * @FetchSize 取得訊息筆數。
     */
    @GET("MobileService/ashx/MobileCode.ashx?action=GetArticleRetweetList")
    fun getArticleRetweetList(
        @Query("guid") fromUserGuid: String,
        @Header("Authorization") authToken: String,
        @Query("appid") appId: Int,
        @Query("ArticleId") articleId: Long,
        @Query("BeginIndex") beginIndex: Int,
        @Query("FetchSize") fetchSize: Int,
    ): Single<ForumArticleInfo>

    /**
     * @summary 取得追蹤頻道
     * @channelid 呼叫端指定頻道Id
     * @fetchcount 取得頻道筆數
     * @skipcount 取得開始位置
     * @needinfo 1表示需要回傳頻道詳細資訊，0表示只需要簡要資訊
     */
    @GET("MobileService/ashx/MobileCode.ashx?action=getattentionchannel")
    fun getAttentionChannel(
        @Query("guid") fromUserGuid: String,
        @Header("Authorization") authToken: String,
        @Query("appid") appId: Int,
        @Query("channelid") channelId: Long,
        @Query("fetchCount") start: Int,
        @Query("skipCount") length: Int,
        @Query("needInfo") needInfo: Int
    ): Single<GetChannelsResponse>

    /**
     * @summary 取得粉絲頻道
     * @channelid 呼叫端指定頻道Id
     * @fetchcount 取得頻道筆數
     * @skipcount 取得開始位置
     * @needinfo 1表示需要回傳頻道詳細資訊，0表示只需要簡要資訊
     */
    @GET("MobileService/ashx/MobileCode.ashx?action=getfanschannel")
    fun getFansChannel(
        @Query("guid") fromUserGuid: String,
        @Header("Authorization") authToken: String,
        @Query("appid") appId: Int,
        @Query("channelid") channelId: Long,
        @Query("fetchCount") start: Int,
        @Query("skipCount") length: Int,
        @Query("needInfo") needInfo: Int
    ): Single<GetChannelsResponse>

    /**
     * 取得每日頭條列表
     */
    @GET("MobileService/ashx/StockNews/StockNews.ashx?action=getdailyheadline")
    fun getDailyHeadlineList(
        @Query("basearticleid") articleId: Long,
        @Query("fetchsize") fetchSize: Int,
        @Query("guid") guid: String,
        @Header("Authorization") authToken: String,
        @Query("newsType") newsType: Int,
        @Query("appid") appId: Int,
    ): Single<GetDailyHeadlineListResponse>

    /**
     * 追隨頻道
     */
    @GET("MobileService/ashx/MobileCode.ashx?action=followchannel")
    fun followChannel(
        @Query("guid") fromUserGuid: String,
        @Header("Authorization") authToken: String,
        @Query("appid") appId: Int,
        @Query("channelid") channelId: Long
    ): Single<SuccessResult>

    /**
     * 離開頻道
     */
    @GET("MobileService/ashx/MobileCode.ashx?action=leavechannel")
    fun leaveChannel(
        @Query("guid") fromUserGuid: String,
        @Header("Authorization") authToken: String,
        @Query("appid") appId: Int,
        @Query("channelid") channelId: Long
    ): Single<SuccessResult>

    /**
     * 發表回文
     */
    @POST("MobileService/ashx/MobileCode.ashx")
    fun replyArticle(
        @Header("Authorization") authToken: String,
        @Body body: MultipartBody
    ): Single<ReplyArticleResponse>

    /**
     * 發表意見文章
     */
    @GET("MobileService/ashx/MobileCode.ashx?action=CreateArticleToOcean&device=2")
    fun sendUsSuggestion(
        @Query("guid") guid: String,
        @Header("Authorization") token: String,
        @Query("appid") appId: Int,
        @Query("content") content: String,
        @Query("deviceName") deviceName: String,
        @Query("osVersion") sysVersion: String,
        @Query("appVersion") appVersion: String
    ): Single<CreateArticleResponse>

}
