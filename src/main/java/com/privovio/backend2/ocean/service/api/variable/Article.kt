package com.privovio.backend2.ocean.service.api.variable

/**
 * 魚塭文章。只會帶有 [ArticleNeedInfo] 要求的欄位，其他為 null。
 *
 * @property createTime 發文時間（秒）
 */
data class Article(
    val articleId: Long? = null,
    val articleType: OceanArticleType? = null,
    val title: String? = null,
    val content: String? = null,
    val createTime: Long? = null,
    val contentImage: String? = null,
    val multipleImages: List<String>? = null,
    val contentVideoUrl: String? = null,
    val sourceUrl: String? = null,
    val stockTags: List<StockTag>? = null,
    val askInfo: AskInfo? = null,
    val likeCount: Int? = null,
    val dislikeCount: Int? = null,
    val replyCount: Int? = null,
    val retweetCount: Int? = null,
    val clickCount: Int? = null,
    val collectCount: Int? = null,
    val isLiked: Boolean? = null,
    val isDisliked: Boolean? = null,
    val isCollected: Boolean? = null,
    val isFollowedAuthor: Boolean? = null,
    val authorInfo: AuthorInfo? = null,
    val retweetOriginalArticle: Article? = null
)

/**
 * 回文
 *
 * @property createTime 回文時間（秒）
 */
data class Comment(
    val articleId: Long? = null,
    val content: String? = null,
    val createTime: Long? = null,
    val contentImage: String? = null,
    val contentVideoUrl: String? = null,
    val likeCount: Int? = null,
    val isLike: Boolean? = null,
    val hasAuthToReadReply: Boolean? = null,
    val authorInfo: AuthorInfo? = null
)

/**
 * 文章標記的股票
 */
data class StockTag(
    var commKey: String? = null,
    var commName: String? = null
)

/**
 * 作者（頻道）資訊
 */
data class AuthorInfo(
    val channelId: Long? = null,
    val channelName: String? = null,
    val image: String? = null,
    val levelInfo: LevelInfo? = null,
    val diamondInfo: DiamondInfo? = null
)

/**
 * 問答文資訊
 */
data class AskInfo(
    val totalPoint: Int? = null,
    val bestAnswerArticleId: Long? = null,
    val interestedCount: Int? = null
)

/**
 * 會員等級
 */
data class LevelInfo(
    val currentLevel: Int?,
    val currentExp: Int?,
    val nextLevelExp: Int?,
    val maxLevel: Int?
)

/**
 * 鑽石（打賞）資訊
 */
data class DiamondInfo(
    val diamondCount: Int?,
    val receivedCount: Int?,
    val givenCount: Int?
)

/**
 * 只回報成功與否的結果
 */
data class SuccessResult(
    val isSuccess: Boolean?
)

/**
 * 一篇文章與它的回文
 */
data class ArticleResult(
    val article: Article?,
    val commentResult: List<Comment>?
)

/**
 * 單篇文章的回應
 */
data class SingleArticleResult(
    val data: ArticleResult?
)

/**
 * 文章列表的回應
 */
data class ArticleListResult(
    val articles: List<Article?>?
)

/**
 * 頻道 id 列表的回應
 */
data class ChannelIdListResult(
    val channelIds: List<Long?>?
)
