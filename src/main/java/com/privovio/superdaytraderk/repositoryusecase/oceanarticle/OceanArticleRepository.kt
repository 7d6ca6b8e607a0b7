package com.privovio.superdaytraderk.repositoryusecase.oceanarticle

import com.privovio.superdaytraderk.backendlib.mobileservice.model.ForumArticleInfo
import com.privovio.superdaytraderk.repositoryusecase.OceanNewsInfo
import io.reactivex.Completable
import io.reactivex.Single

/**
 * Returns Rx types for news, view counts and retweets. In OceanArticleRepositoryImpl, getStockNews
 * and getArticleRetweetList are answered from a ten-minute cache when it holds enough entries.
 */
interface OceanArticleRepository {
    /**
     * 依股票或新聞類別取得關聯新聞
     * @param stockId 股票代號
     * @param stockName 股票名稱
     * @param baseArticleId 起始新聞id,從這個新聞id之後開始取,不包含自已
     * @param fetchSize 要取得的資料大小
     */
    fun getStockNews(
        stockId: String,
        stockName: String,
        baseArticleId: Long,
        fetchSize: Int
    ): Single<OceanNewsInfo>

    /**
     * 增加文章瀏覽次數
     * @param articleId 文章id
     */
    fun addNewsViewCount(articleId: Long): Completable

    /**
     * 取得文章內相關轉推文章列表
     * @param articleId 文章id
     * @param beginIndex 起始索引
     * @param fetchSize 要取得的資料大小
     */
    fun getArticleRetweetList(
        articleId: Long,
        beginIndex: Int,
        fetchSize: Int
    ): Single<ForumArticleInfo>
}
