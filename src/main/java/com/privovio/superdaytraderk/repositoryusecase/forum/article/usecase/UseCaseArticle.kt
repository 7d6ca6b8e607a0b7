/*
 * Immutable article model for the use-case layer, where the three kinds share every abstract field
 * and only Retweet adds the article it quotes. No state is ever changed in place: each helper
 * dispatches on the kind and returns a copy of that same kind with the new values, so the result
 * keeps tweetedArticle and isFromUser untouched.
 */
package com.privovio.superdaytraderk.repositoryusecase.forum.article.usecase

/**
 * 魚塭文章 (use case 層)：一般文章、回覆與轉推。時間為秒；isFromUser 表示是目前使用者的文章。
 */
sealed class Article {
    abstract val articleId: Long
    abstract val content: String
    abstract val createTime: Long
    abstract val contentImage: List<String>
    abstract val contentVideoUrl: String
    abstract val stockTags: List<MentionTag>
    abstract val likeCount: Int
    abstract val replyCount: Int
    abstract val isLiked: Boolean
    abstract val isBookmark: Boolean
    /**
     * Kept apart from isBookmark so that copyBookmarkState can set the count and the flag
     * together.
     */
    abstract val bookmarkCount: Int
    abstract val author: Author
    abstract val isFromUser: Boolean

    /** 套用追蹤作者、收藏與按讚的狀態 */
    fun getUpdateState(isFollowing: Boolean, isBookmarks: Boolean, isLiked: Boolean): Article {
        // Only isFollowing changes on the author; copy carries over the author's other fields.
        val author = author.copy(isFollowing = isFollowing)
        // The when covers every sealed kind, so a new kind will not compile until each helper
        // handles it. Each branch calls its own data-class copy, which keeps the runtime type.
        // Counts are not touched here: an article with isLiked false and likeCount 3 comes back
        // with isLiked true and likeCount still 3.
        return when (this) {
            is Regular -> copy(author = author, isBookmark = isBookmarks, isLiked = isLiked)
            is Reply -> copy(author = author, isBookmark = isBookmarks, isLiked = isLiked)
            is Retweet -> copy(author = author, isBookmark = isBookmarks, isLiked = isLiked)
        }
    }

    /** 收藏數與收藏狀態 */
    fun copyBookmarkState(bookmarkCount: Int, isBookmarked: Boolean): Article = when (this) {
        is Regular -> copy(bookmarkCount = bookmarkCount, isBookmark = isBookmarked)
        is Reply -> copy(bookmarkCount = bookmarkCount, isBookmark = isBookmarked)
        is Retweet -> copy(bookmarkCount = bookmarkCount, isBookmark = isBookmarked)
    }

    /** 按讚數與按讚狀態 */
    fun copyLikeState(likeCount: Int, isLiked: Boolean): Article = when (this) {
        is Regular -> copy(likeCount = likeCount, isLiked = isLiked)
        is Reply -> copy(likeCount = likeCount, isLiked = isLiked)
        is Retweet -> copy(likeCount = likeCount, isLiked = isLiked)
    }

    /**
     * Plain article with no fields beyond the shared ones.
     */
    data class Regular(
        override val articleId: Long,
        override val content: String,
        override val createTime: Long,
        override val contentImage: List<String>,
        override val contentVideoUrl: String,
        override val stockTags: List<MentionTag>,
        override val likeCount: Int,
        override val replyCount: Int,
        override val isLiked: Boolean,
        override val isBookmark: Boolean,
        override val bookmarkCount: Int,
        override val author: Author,
        override val isFromUser: Boolean
    ) : Article()

    /**
     * Has the same fields as Regular; only the type tells a reply apart.
     */
    data class Reply(
        override val articleId: Long,
        override val content: String,
        override val createTime: Long,
        override val contentImage: List<String>,
        override val contentVideoUrl: String,
        override val stockTags: List<MentionTag>,
        override val likeCount: Int,
        override val replyCount: Int,
        override val isLiked: Boolean,
        override val isBookmark: Boolean,
        override val bookmarkCount: Int,
        override val author: Author,
        override val isFromUser: Boolean
    ) : Article()

    /**
     * The only kind that carries tweetedArticle, so code that needs the quoted article must check
     * for Retweet first.
     */
    data class Retweet(
        override val articleId: Long,
        override val content: String,
        override val createTime: Long,
        override val contentImage: List<String>,
        override val contentVideoUrl: String,
        override val stockTags: List<MentionTag>,
        override val likeCount: Int,
        override val replyCount: Int,
        override val isLiked: Boolean,
        override val isBookmark: Boolean,
        override val bookmarkCount: Int,
        override val author: Author,
        val tweetedArticle: TweetedArticle,
        override val isFromUser: Boolean
    ) : Article()
}
