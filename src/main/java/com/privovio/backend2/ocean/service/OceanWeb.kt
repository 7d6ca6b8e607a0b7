/*
 * Exposes the forum article endpoints as suspend calls that each return a Result. These cover list
 * queries, a single article, collecting, impeaching, deleting, and the channel black and block
 * lists. OceanWebImpl turns each call into exactly one OceanService call inside BaseWeb's request
 * block and passes the block's argument as the first service argument. Before the call it converts
 * ArticleNeedInfo to its bit flag with getFlag, id lists to comma-joined strings and FilterType to
 * its Int value. The implementation keeps no state besides the injected service, so the methods
 * need no particular call order.
 */
package com.privovio.backend2.ocean.service

import com.privovio.backend2.base.model.setting.Setting
import com.privovio.backend2.base.web.BaseWeb
import com.privovio.backend2.ocean.service.api.variable.ArticleListResult
import com.privovio.backend2.ocean.service.api.variable.ArticleNeedInfo
import com.privovio.backend2.ocean.service.api.variable.ChannelIdListResult
import com.privovio.backend2.ocean.service.api.variable.FilterType
import com.privovio.backend2.ocean.service.api.variable.SingleArticleResult
import com.privovio.backend2.ocean.service.api.variable.SuccessResult

/**
 * 魚塭（論壇）：文章列表、單篇文章、收藏、檢舉、刪除與黑名單
 */
interface OceanWeb {
    /**
     * The collect and popular lists page with skipCount and fetchCount. The Latest queries instead
     * page from a baseArticleId.
     */
    suspend fun getCollectArticleList(
        skipCount: Int,
        fetchCount: Int,
        articleNeedInfo: ArticleNeedInfo,
        appendNewFormatPostVoteData: Boolean = false
    ): Result<ArticleListResult>

    /**
     * stockIds is sent as one comma-joined string, so listOf("A", "B") becomes "A,B" and an empty
     * list becomes an empty string. filterType goes out as its Int, so the default ALL sends 0.
     */
    suspend fun getStockPopularArticle(
        skipCount: Int,
        fetchCount: Int,
        articleNeedInfo: ArticleNeedInfo,
        stockIds: List<String>,
        filterType: FilterType = FilterType.ALL,
        appendNewFormatPostVoteData: Boolean = false
    ): Result<ArticleListResult>

    /**
     * @param baseArticleId 從這篇之前（更舊）開始取，Long.MAX_VALUE 為最新
     */
    suspend fun getStockLatestArticle(
        baseArticleId: Long,
        fetchCount: Int,
        articleNeedInfo: ArticleNeedInfo,
        ids: List<String>,
        appendNewFormatPostVoteData: Boolean = false,
        filterType: FilterType = FilterType.ALL
    ): Result<ArticleListResult>

    /**
     * Unlike the stock queries, this one takes no FilterType. Channel ids are Longs joined the
     * same way, so listOf(12L, 7L) becomes "12,7".
     */
    suspend fun getChannelLatestArticle(
        baseArticleId: Long,
        fetchCount: Int,
        articleNeedInfo: ArticleNeedInfo,
        channelIds: List<Long>,
        appendNewFormatPostVoteData: Boolean = false
    ): Result<ArticleListResult>

    /**
     * Only the getFlag bits of articleNeedInfo are sent. The result wraps the article and its
     * comments in SingleArticleResult.data, and any of these may be null.
     */
    suspend fun getSingleArticle(articleId: Long, articleNeedInfo: ArticleNeedInfo): Result<SingleArticleResult>

    suspend fun deleteArticle(articleId: Long): Result<SuccessResult>

    suspend fun impeachArticle(articleId: Long, reason: String): Result<SuccessResult>

    /**
     * One call covers both directions: isCollect picks whether the article is collected or
     * uncollected.
     */
    suspend fun changeCollectArticleState(articleId: Long, isCollect: Boolean): Result<SuccessResult>

    /**
     * 我封鎖的頻道
     */
    suspend fun getBlackList(): Result<ChannelIdListResult>

    suspend fun putOnBlackList(channelId: Long): Result<SuccessResult>

    /**
     * Inverse of putOnBlackList for the same channelId.
     */
    suspend fun spinOffBlackList(channelId: Long): Result<SuccessResult>

    /**
     * 封鎖我的頻道
     */
    suspend fun getBlockList(): Result<ChannelIdListResult>
}

/**
 * Setting goes only to BaseWeb, whose request block supplies the value each method passes first.
 * The only field kept here is the service.
 */
class OceanWebImpl(setting: Setting, private val service: OceanService) : BaseWeb(setting), OceanWeb {

    override suspend fun getCollectArticleList(
        skipCount: Int,
        fetchCount: Int,
        articleNeedInfo: ArticleNeedInfo,
        appendNewFormatPostVoteData: Boolean
    ): Result<ArticleListResult> = request {
        // An empty ArticleNeedInfo sends a flag of 0.
        service.getCollectArticleList(it, skipCount, fetchCount, articleNeedInfo.getFlag(), appendNewFormatPostVoteData)
    }

    override suspend fun getStockPopularArticle(
        skipCount: Int,
        fetchCount: Int,
        articleNeedInfo: ArticleNeedInfo,
        stockIds: List<String>,
        filterType: FilterType,
        appendNewFormatPostVoteData: Boolean
    ): Result<ArticleListResult> = request {
        service.getStockPopularArticle(
            it, skipCount, fetchCount, articleNeedInfo.getFlag(),
            stockIds.joinToString(","), filterType.value, appendNewFormatPostVoteData
        )
    }

    override suspend fun getStockLatestArticle(
        baseArticleId: Long,
        fetchCount: Int,
        articleNeedInfo: ArticleNeedInfo,
        ids: List<String>,
        appendNewFormatPostVoteData: Boolean,
        filterType: FilterType
    ): Result<ArticleListResult> = request {
        // The interface declares appendNewFormatPostVoteData before filterType here. The service
        // call still takes filterType.value first, as in getStockPopularArticle. Callers that use
        // named arguments are unaffected by the swap.
        service.getStockLatestArticle(
            it, baseArticleId, fetchCount, articleNeedInfo.getFlag(),
            ids.joinToString(","), filterType.value, appendNewFormatPostVoteData
        )
    }

    override suspend fun getChannelLatestArticle(
        baseArticleId: Long,
        fetchCount: Int,
        articleNeedInfo: ArticleNeedInfo,
        channelIds: List<Long>,
        appendNewFormatPostVoteData: Boolean
    ): Result<ArticleListResult> = request {
        service.getChannelLatestArticle(
            it, baseArticleId, fetchCount, articleNeedInfo.getFlag(),
            channelIds.joinToString(","), appendNewFormatPostVoteData
        )
    }

    override suspend fun getSingleArticle(articleId: Long, articleNeedInfo: ArticleNeedInfo): Result<SingleArticleResult> =
        request { service.getSingleArticle(it, articleId, articleNeedInfo.getFlag()) }

    override suspend fun deleteArticle(articleId: Long): Result<SuccessResult> =
        request { service.deleteArticle(it, articleId) }

    override suspend fun impeachArticle(articleId: Long, reason: String): Result<SuccessResult> =
        request { service.impeachArticle(it, articleId, reason) }

    override suspend fun changeCollectArticleState(articleId: Long, isCollect: Boolean): Result<SuccessResult> =
        request { service.changeCollectArticleState(it, articleId, isCollect) }

    override suspend fun getBlackList(): Result<ChannelIdListResult> = request { service.getBlackList(it) }

    override suspend fun putOnBlackList(channelId: Long): Result<SuccessResult> =
        request { service.putOnBlackList(it, channelId) }

    override suspend fun spinOffBlackList(channelId: Long): Result<SuccessResult> =
        request { service.spinOffBlackList(it, channelId) }

    /**
     * Differs from getBlackList only in the service call it makes. Both return a
     * ChannelIdListResult whose list and elements may be null.
     */
    override suspend fun getBlockList(): Result<ChannelIdListResult> = request { service.getBlockList(it) }
}
