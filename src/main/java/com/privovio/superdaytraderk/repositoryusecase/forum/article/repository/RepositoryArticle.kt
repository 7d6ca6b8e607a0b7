package com.privovio.superdaytraderk.repositoryusecase.forum.article.repository

/**
 * 魚塭文章 (repository 層)：列表、單篇文章與回覆共用，可由 Gson 存入快取。
 * 時間為秒；沒有轉推、提問資訊的文章使用預設值。
 */
data class Article(
    val articleId: Long,
    val type: ArticleType,
    val content: String,
    val createTime: Long,
    val contentImage: List<String>,
    val contentVideoUrl: String,
    val stockTags: List<MentionTag>,
    val likeCount: Int,
    val replyCount: Int,
    val isLiked: Boolean,
    val isBookmark: Boolean,
    val bookmarkCount: Int = 0,
    val author: Author,
    val title: String = "",
    val sourceUrl: String = "",
    val retweetCount: Int = 0,
    val clickCount: Int = 0,
    val tweetedArticle: TweetedArticle = TweetedArticle.EMPTY,
    val questionState: QuestionState? = null,
    val isAnonymous: Boolean = false,
    val hasAuthToReadReply: Boolean = true
)
