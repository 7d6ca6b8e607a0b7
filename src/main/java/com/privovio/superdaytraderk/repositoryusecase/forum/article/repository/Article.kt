/*
 * Converts each of the two backend article models into the app's Article, with one extension
 * function per source. Each mapper first builds the mention tags and the Author that every branch
 * shares. It then switches on the source article type to build a Regular, Reply or Retweet
 * article. Any missing field becomes 0, an empty string, an empty list or false, so no nullable
 * source field passes through.
 */
package com.privovio.superdaytraderk.repositoryusecase.forum.article.repository

import com.privovio.backend2.ocean.service.api.variable.OceanArticleType

/**
 * Returns null when the article type is missing or not supported.
 */
internal fun com.privovio.backend2.ocean.service.api.variable.Article.toArticle(): Article? {
    // Keeps a tag only when both commKey and commName are non-null, so a tag with a name but no
    // key is dropped. A null stockTags list gives an empty list.
    val tags = stockTags?.mapNotNull {
        if (it.commKey != null && it.commName != null) {
            MentionTag(
                commKey = it.commKey!!,
                commName = it.commName!!
            )
        } else {
            null
        }
    } ?: emptyList()
    // Built once and shared by every branch below. A missing authorInfo leaves channelId and level
    // at 0, name and image empty, and following false.
    val author = Author(
        channelId = authorInfo?.channelId ?: 0,
        channelName = authorInfo?.channelName.orEmpty(),
        image = authorInfo?.image.orEmpty(),
        currentLevel = authorInfo?.levelInfo?.currentLevel ?: 0,
        isFollowing = isFollowedAuthor ?: false
    )
    return when (articleType) {
        // Only this regular branch sets title, sourceUrl, retweetCount and clickCount; the reply
        // and retweet branches leave them out.
        OceanArticleType.Article -> Article(
            articleId = articleId ?: 0L,
            title = title.orEmpty(),
            sourceUrl = sourceUrl.orEmpty(),
            retweetCount = retweetCount ?: 0,
            clickCount = clickCount ?: 0,
            type = ArticleType.Regular,
            content = content.orEmpty(),
            createTime = createTime ?: 0L,
            contentImage = multipleImages ?: emptyList(),
            contentVideoUrl = contentVideoUrl.orEmpty(),
            stockTags = tags,
            likeCount = likeCount ?: 0,
            replyCount = replyCount ?: 0,
            isLiked = isLiked ?: false,
            isBookmark = isCollected ?: false,
            bookmarkCount = collectCount ?: 0,
            author = author
        )
        // A reply carries the same body, counters and author as a regular article, but no title or
        // source fields.
        OceanArticleType.ArticleReply -> Article(
            articleId = articleId ?: 0L,
            type = ArticleType.Reply,
            content = content.orEmpty(),
            createTime = createTime ?: 0L,
            contentImage = multipleImages ?: emptyList(),
            contentVideoUrl = contentVideoUrl.orEmpty(),
            stockTags = tags,
            likeCount = likeCount ?: 0,
            replyCount = replyCount ?: 0,
            isLiked = isLiked ?: false,
            isBookmark = isCollected ?: false,
            bookmarkCount = collectCount ?: 0,
            author = author
        )
        // A retweet nests the original post. Its id, like count, retweet count and author name
        // come from retweetOriginalArticle, its content comes from the original's title, and its
        // sourceUrl comes from this article. A null original still yields a TweetedArticle filled
        // with 0 and empty values.
        OceanArticleType.RetweetArticle -> Article(
            articleId = articleId ?: 0L,
            type = ArticleType.Retweet,
            content = content.orEmpty(),
            createTime = createTime ?: 0L,
            contentImage = multipleImages ?: emptyList(),
            contentVideoUrl = contentVideoUrl.orEmpty(),
            stockTags = tags,
            likeCount = likeCount ?: 0,
            replyCount = replyCount ?: 0,
            isLiked = isLiked ?: false,
            isBookmark = isCollected ?: false,
            bookmarkCount = collectCount ?: 0,
            author = author,
            tweetedArticle = TweetedArticle(
                articleId = retweetOriginalArticle?.articleId ?: 0L,
                likeCount = retweetOriginalArticle?.likeCount ?: 0,
                sourceUrl = sourceUrl.orEmpty(),
                channelName = retweetOriginalArticle?.authorInfo?.channelName.orEmpty(),
                content = retweetOriginalArticle?.title.orEmpty(),
                retweetCount = retweetOriginalArticle?.retweetCount ?: 0
            )
        )
        else -> null
    }
}

/**
 * Returns null when the article type is missing or not supported.
 */
internal fun com.privovio.backend2.mobileocean.service.api.common.article.Article.toArticle(): Article? {
    // Elements of this list may be null themselves. Copying commKey and commName into locals lets
    // the null check smart-cast them, so a null element, or one missing either field, is dropped.
    val tags = stockTags?.mapNotNull {
        val commKey = it?.commKey
        val commName = it?.commName
        if (commKey != null && commName != null) {
            MentionTag(
                commKey = commKey,
                commName = commName
            )
        } else {
            null
        }
    }.orEmpty()
    // Author fields sit directly on this model instead of in a nested info object, and each
    // defaults to 0, empty or false.
    val author = Author(
        channelId = authorChannelId ?: 0,
        channelName = authorName.orEmpty(),
        image = authorImage.orEmpty(),
        currentLevel = levelInfo?.currentLevel ?: 0,
        isFollowing = isFollowedAuthor ?: false
    )
    // The source holds a single image string, which becomes a one-item list: "a.jpg" gives
    // ["a.jpg"], while null or an empty string gives an empty list.
    val contentImages = contentImage.let { if (it.isNullOrEmpty()) emptyList() else listOf(it) }
    return when (articleType) {
        // This model has no bookmark count, so every branch sets bookmarkCount to 0.
        // GeneralArticle maps to Regular without title or source fields.
        com.privovio.backend2.mobileocean.service.api.common.ArticleType.GeneralArticle -> Article(
            articleId = articleId ?: 0L,
            type = ArticleType.Regular,
            content = content.orEmpty(),
            createTime = createTime ?: 0L,
            contentImage = contentImages,
            contentVideoUrl = contentVideoPath.orEmpty(),
            stockTags = tags.map { MentionTag(commKey = it.commKey, commName = it.commName) },
            likeCount = likeCount ?: 0,
            replyCount = replyCount ?: 0,
            isLiked = isLiked ?: false,
            isBookmark = isCollected ?: false,
            bookmarkCount = 0,
            author = author
        )
        // GeneralCommet maps to a Reply with the same fields as the regular branch.
        com.privovio.backend2.mobileocean.service.api.common.ArticleType.GeneralCommet -> Article(
            articleId = articleId ?: 0L,
            type = ArticleType.Reply,
            content = content.orEmpty(),
            createTime = createTime ?: 0L,
            contentImage = contentImages,
            contentVideoUrl = contentVideoPath.orEmpty(),
            stockTags = tags.map { MentionTag(commKey = it.commKey, commName = it.commName) },
            likeCount = likeCount ?: 0,
            replyCount = replyCount ?: 0,
            isLiked = isLiked ?: false,
            isBookmark = isCollected ?: false,
            bookmarkCount = 0,
            author = author
        )
        // As in the other mapper, the nested TweetedArticle takes its sourceUrl from this article
        // and its content from the original's title. It falls back to 0 and empty values when
        // retweetOriginalArticle is null.
        com.privovio.backend2.mobileocean.service.api.common.ArticleType.RetweetArticle -> Article(
            articleId = articleId ?: 0L,
            type = ArticleType.Retweet,
            content = content.orEmpty(),
            createTime = createTime ?: 0L,
            contentImage = contentImages,
            contentVideoUrl = contentVideoPath.orEmpty(),
            stockTags = tags.map { MentionTag(commKey = it.commKey, commName = it.commName) },
            likeCount = likeCount ?: 0,
            replyCount = replyCount ?: 0,
            isLiked = isLiked ?: false,
            isBookmark = isCollected ?: false,
            bookmarkCount = 0,
            author = author,
            tweetedArticle = TweetedArticle(
                articleId = retweetOriginalArticle?.articleId ?: 0,
                likeCount = retweetOriginalArticle?.likeCount ?: 0,
                sourceUrl = sourceUrl.orEmpty(),
                channelName = retweetOriginalArticle?.authorName.orEmpty(),
                content = retweetOriginalArticle?.title.orEmpty(),
                retweetCount = retweetOriginalArticle?.retweetCount ?: 0
            )
        )
        else -> null
    }
}
