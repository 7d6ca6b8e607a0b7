package com.privovio.backend2.mobileocean.service.api.getsinglearticle

import com.privovio.backend2.mobileocean.service.api.common.Reply
import com.privovio.backend2.mobileocean.service.api.common.article.AskInfo
import com.privovio.backend2.ocean.service.api.variable.LevelInfo
import com.privovio.backend2.ocean.service.api.variable.StockTag

/**
 * 單篇文章與它的回文
 *
 * @property articleType 文章類型的數字（見 mobileocean ArticleType）
 * @property createTime 發文時間（秒）
 */
data class GetSingleArticleResponse(
    val articleId: Long? = null,
    val articleType: Int? = null,
    val content: String? = null,
    val createTime: Long? = null,
    val contentImage: String? = null,
    val multipleImages: List<String?>? = null,
    val contentVideoPath: String? = null,
    val stockTags: List<StockTag?>? = null,
    val likeCount: Int? = null,
    val replyCount: Int? = null,
    val isLiked: Boolean? = null,
    val isCollected: Boolean? = null,
    val isFollowedAuthor: Boolean? = null,
    val authorChannelId: Long? = null,
    val authorName: String? = null,
    val authorImage: String? = null,
    val levelInfo: LevelInfo? = null,
    val askInfo: AskInfo? = null,
    val hasAuthToReadReply: Boolean? = null,
    val replyList: List<Reply?>? = null
)
