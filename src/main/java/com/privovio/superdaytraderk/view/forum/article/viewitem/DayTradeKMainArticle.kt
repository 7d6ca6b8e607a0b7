/*
 * Flattens a use-case article of any of three kinds (regular, retweet or reply) into an immutable
 * list row shown as the DayTradeK main article. Each secondary constructor copies the same fields.
 * It takes the channel id, name, image and current level from the nested author and uses the stock
 * tags as tags, while the caller supplies replyCount. As a data class, its equality and hashCode
 * cover every constructor property, so two rows differ when likes, content or reply count change.
 */
package com.privovio.superdaytraderk.view.forum.article.viewitem

import com.privovio.superdaytraderk.repositoryusecase.forum.article.usecase.MentionTag
import com.privovio.superdaytraderk.repositoryusecase.forum.article.usecase.Article.Regular as RegularArticle
import com.privovio.superdaytraderk.repositoryusecase.forum.article.usecase.Article.Reply as ReplyArticle
import com.privovio.superdaytraderk.repositoryusecase.forum.article.usecase.Article.Retweet as RetweetArticle

/**
 * 文章列表主文章
 */
data class DayTradeKMainArticle(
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
    override val isFromUser: Boolean,
    val tags: List<MentionTag>,
    val replyCount: Int
) : Article {

    /**
     * Fixed, so this row is always built by DayTradeKMainArticleViewHolder through
     * ArticleViewType.
     */
    override val viewType: ArticleViewType
        get() = ArticleViewType.DayTradeKMainArticle

    /**
     * The list id is the article id, so two rows for the same article share an id even when their
     * counts differ.
     */
    override val id: Long
        get() = articleId

    /**
     * The reply count is passed in rather than read from the article, so the caller decides which
     * count is shown.
     */
    constructor(regularArticle: RegularArticle, replyCount: Int) : this(
        articleId = regularArticle.articleId,
        authorChannelId = regularArticle.author.channelId,
        authorName = regularArticle.author.channelName,
        authorImage = regularArticle.author.image,
        createTime = regularArticle.createTime,
        content = regularArticle.content,
        contentImage = regularArticle.contentImage,
        likeCount = regularArticle.likeCount,
        isLiked = regularArticle.isLiked,
        authorLevel = regularArticle.author.currentLevel,
        isFromUser = regularArticle.isFromUser,
        tags = regularArticle.stockTags,
        replyCount = replyCount
    )

    /**
     * Copies only fields read from the retweet itself, using the same mapping as the regular
     * constructor.
     */
    constructor(retweetArticle: RetweetArticle, replyCount: Int) : this(
        articleId = retweetArticle.articleId,
        authorChannelId = retweetArticle.author.channelId,
        authorName = retweetArticle.author.channelName,
        authorImage = retweetArticle.author.image,
        createTime = retweetArticle.createTime,
        content = retweetArticle.content,
        contentImage = retweetArticle.contentImage,
        likeCount = retweetArticle.likeCount,
        isLiked = retweetArticle.isLiked,
        authorLevel = retweetArticle.author.currentLevel,
        isFromUser = retweetArticle.isFromUser,
        tags = retweetArticle.stockTags,
        replyCount = replyCount
    )

    /**
     * Uses the same mapping for a reply, so a reply can be shown as a main-article row.
     */
    constructor(replyArticle: ReplyArticle, replyCount: Int) : this(
        articleId = replyArticle.articleId,
        authorChannelId = replyArticle.author.channelId,
        authorName = replyArticle.author.channelName,
        authorImage = replyArticle.author.image,
        createTime = replyArticle.createTime,
        content = replyArticle.content,
        contentImage = replyArticle.contentImage,
        likeCount = replyArticle.likeCount,
        isLiked = replyArticle.isLiked,
        authorLevel = replyArticle.author.currentLevel,
        isFromUser = replyArticle.isFromUser,
        tags = replyArticle.stockTags,
        replyCount = replyCount
    )
}
