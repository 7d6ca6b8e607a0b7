/*
 * Holds the two request shapes a news list can be fetched with, and both page from a previous
 * article id.
 */
package com.privovio.superdaytraderk.repositoryusecase.news

import com.privovio.superdaytraderk.repositoryusecase.forum.article.repository.ArticleNeedInfo

/**
 * NewsListUseCaseImpl switches on this sealed type in a when expression. Adding a subtype
 * therefore needs a matching branch there before it compiles.
 */
sealed class NewsListParam {
    // 每日頭條
    data class DailyHeadline(
        /**
         * 上一個 articleId
         */
        val baseArticleId: Long,

        /**
         * 一次撈幾筆
         */
        val fetchSize: Int
    ) : NewsListParam()

    // 頻道最新文章
    data class ChannelNews(
        // 頻道
        val channelIds: List<Long>,

        /**
         * 上一個 articleId
         */
        val baseArticleId: Long,

        /**
         * 一次撈幾筆
         */
        val fetchCount: Int,

        /**
         * 最新文章API是否要略過快取
         */
        val skipCache: Boolean,

        /**
         * 回傳資料需要的資訊
         */
        val articleNeedInfo: ArticleNeedInfo
    ) : NewsListParam()
}
