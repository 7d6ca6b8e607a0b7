/*
 * Holds one reply on an article page as a list row. It has the shared Article fields only, with no
 * tags, video, follow or bookmark state. Its constructor takes a nullable use-case reply and fills
 * each field with 0, false or an empty value when the reply or its author is null.
 */
package com.privovio.superdaytraderk.view.forum.article.viewitem

import com.privovio.superdaytraderk.repositoryusecase.forum.article.usecase.Article as UseCaseArticle

/**
 * 文章頁的一則回覆
 */
data class Reply(
    override val articleId: Long,
    override val authorChannelId: Long,
    override val authorName: String,
    override val authorImage: String,
    override val createTime: Long,
    override val content: String,
    override val contentImage: List<String>,
    override val likeCount: Int,
    override val isLiked: Boolean,
    override val authorLevel: Int,
    override val isFromUser: Boolean
) : Article {

    /**
     * Fixed to Reply, so the list uses the reply layout for every instance.
     */
    override val viewType: ArticleViewType
        get() = ArticleViewType.Reply

    /**
     * The row id is articleId, so two replies built from null would both have id 0.
     */
    override val id: Long
        get() = articleId

    /**
     * A missing reply becomes an empty row with article id 0.
     */
    constructor(replyArticle: UseCaseArticle.Reply?) : this(
        articleId = replyArticle?.articleId ?: 0L,
        authorChannelId = replyArticle?.author?.channelId ?: 0L,
        authorName = replyArticle?.author?.channelName.orEmpty(),
        authorImage = replyArticle?.author?.image.orEmpty(),
        createTime = replyArticle?.createTime ?: 0L,
        content = replyArticle?.content.orEmpty(),
        contentImage = replyArticle?.contentImage.orEmpty(),
        likeCount = replyArticle?.likeCount ?: 0,
        isLiked = replyArticle?.isLiked ?: false,
        authorLevel = replyArticle?.author?.currentLevel ?: 0,
        isFromUser = replyArticle?.isFromUser ?: false
    )
}
