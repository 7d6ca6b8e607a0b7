package com.privovio.backend2.mobileocean.service.api.common.article

import com.privovio.backend2.mobileocean.service.api.common.ArticleType
import com.privovio.backend2.ocean.service.api.variable.LevelInfo
import com.privovio.backend2.ocean.service.api.variable.StockTag

/**
 * 文章（作者資訊攤平在文章上）
 *
 * @property createTime 發文時間（秒）
 */
data class Article(
    val articleId: Long? = null,
    val articleType: ArticleType? = null,
    val title: String? = null,
    val content: String? = null,
    val createTime: Long? = null,
    val contentImage: String? = null,
    val contentVideoPath: String? = null,
    val sourceUrl: String? = null,
    val stockTags: List<StockTag?>? = null,
    val askInfo: AskInfo? = null,
    val likeCount: Int? = null,
    val replyCount: Int? = null,
    val retweetCount: Int? = null,
    val isLiked: Boolean? = null,
    val isCollected: Boolean? = null,
    val isFollowedAuthor: Boolean? = null,
    val authorChannelId: Long? = null,
    val authorName: String? = null,
    val authorImage: String? = null,
    val levelInfo: LevelInfo? = null,
    val retweetOriginalArticle: Article? = null
)

/**
 * 問答文資訊
 */
data class AskInfo(
    val totalPoint: Int? = null,
    val bestAnswerArticleId: Long? = null,
    val interestedCount: Int? = null
)
