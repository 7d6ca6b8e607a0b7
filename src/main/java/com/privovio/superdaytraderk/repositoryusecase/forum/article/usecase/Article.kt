/*
 * Converts repository articles into use-case Article variants and overlays locally recorded
 * follow, bookmark and like changes on them. toUseCaseArticle uses the current UserProfile to mark
 * the user's own articles and give them fresh profile details, then picks a variant from the
 * article type. combinedWithModifiedData runs on a use-case article afterwards and reads
 * ModifyData maps keyed by channel id and article id. It calls getUpdateState only when one of
 * those maps has an entry for this article or its author.
 */
package com.privovio.superdaytraderk.repositoryusecase.forum.article.usecase

import com.privovio.superdaytraderk.repositoryusecase.forum.article.repository.ArticleType
import com.privovio.superdaytraderk.repositoryusecase.usermodify.ModifyData
import com.privovio.superdaytraderk.repositoryusecase.userprofile.UserProfile

/**
 * Repository and use-case Article share a name, so the receiver is fully qualified; the
 * unqualified Article, MentionTag, Author and TweetedArticle here are the use-case types.
 */
fun com.privovio.superdaytraderk.repositoryusecase.forum.article.repository.Article.toUseCaseArticle(
    userProfile: UserProfile
): Article {
    // Drives both the author substitution and every variant's isFromUser flag.
    val isMe = author.channelId == userProfile.channelId

    val tempAuthor = Author(
        channelId = author.channelId,
        channelName = author.channelName,
        image = author.image,
        currentLevel = author.currentLevel,
        isFollowing = author.isFollowing
    )
    // The current user's own articles show the latest profile name and avatar
    val author = if (isMe) {
        tempAuthor.copy(
            channelId = userProfile.channelId,
            channelName = userProfile.name,
            image = userProfile.avatarImage
        )
    } else {
        tempAuthor
    }
    // The when is used as an expression, so every ArticleType needs a branch; questions become
    // Regular and answers become Reply.
    return when (type) {
        ArticleType.Regular, ArticleType.Question -> Article.Regular(
            articleId = articleId,
            content = content,
            createTime = createTime,
            contentImage = contentImage,
            contentVideoUrl = contentVideoUrl,
            stockTags = stockTags.map {
                MentionTag(
                    commKey = it.commKey,
                    commName = it.commName
                )
            },
            likeCount = likeCount,
            replyCount = replyCount,
            isLiked = isLiked,
            isBookmark = isBookmark,
            bookmarkCount = bookmarkCount,
            author = author,
            isFromUser = isMe
        )
        ArticleType.Reply, ArticleType.Answer -> Article.Reply(
            articleId = articleId,
            content = content,
            createTime = createTime,
            contentImage = contentImage,
            contentVideoUrl = contentVideoUrl,
            stockTags = stockTags.map {
                MentionTag(
                    commKey = it.commKey,
                    commName = it.commName
                )
            },
            likeCount = likeCount,
            replyCount = replyCount,
            isLiked = isLiked,
            isBookmark = isBookmark,
            bookmarkCount = bookmarkCount,
            author = author,
            isFromUser = isMe
        )
        // Only the retweet variant carries the embedded article, copied field by field from the
        // repository's tweetedArticle.
        ArticleType.Retweet -> Article.Retweet(
            articleId = articleId,
            content = content,
            createTime = createTime,
            contentImage = contentImage,
            contentVideoUrl = contentVideoUrl,
            stockTags = stockTags.map {
                MentionTag(
                    commKey = it.commKey,
                    commName = it.commName
                )
            },
            likeCount = likeCount,
            replyCount = replyCount,
            isLiked = isLiked,
            isBookmark = isBookmark,
            bookmarkCount = bookmarkCount,
            author = author,
            tweetedArticle = TweetedArticle(
                articleId = tweetedArticle.articleId,
                likeCount = tweetedArticle.likeCount,
                sourceUrl = tweetedArticle.sourceUrl,
                channelName = tweetedArticle.channelName,
                content = tweetedArticle.content,
                retweetCount = tweetedArticle.retweetCount
            ),
            isFromUser = isMe
        )
    }
}

/**
 * ModifyData entries take precedence over the article's own flags; for example, articleLikeState
 * of {42 to true} on article 42 with isLiked false passes true as isLiked, while follow and
 * bookmark keep their current values.
 */
fun Article.combinedWithModifiedData(modifyData: ModifyData): Article {
    val articleId = this.articleId
    val channelId = author.channelId

    // Follow state is keyed by the author's channel id, while bookmark and like state are keyed by
    // article id.
    val isChannelHasChanged = modifyData.channelFollowState.containsKey(channelId)
    val isBookmarkHasChanged = modifyData.articleBookmarkState.containsKey(articleId)
    val isLikeHasChanged = modifyData.articleLikeState.containsKey(articleId)

    return if (isChannelHasChanged || isBookmarkHasChanged || isLikeHasChanged) {
        // A missing or null map value falls back to the article's current value.
        val isFollowing = modifyData.channelFollowState[channelId] ?: author.isFollowing
        val isBookmark = modifyData.articleBookmarkState[articleId] ?: isBookmark
        val isLike = modifyData.articleLikeState[articleId] ?: isLiked
        getUpdateState(
            isFollowing = isFollowing,
            isBookmarks = isBookmark,
            isLiked = isLike
        )
    } else {
        // With no recorded change, the same instance is returned unchanged.
        this
    }
}
