/*
 * Loads one forum article with its replies or answers as a flat list, reading an expiring cache
 * first unless the caller forces the network. getArticle picks the path. getDataFromNetwork shares
 * one replaying request per cache key among concurrent callers through cacheMap, stores successful
 * results in the cache for one minute, and drops the shared entry once the request ends.
 * toArticles turns the response into a list with the main article first, followed by each comment
 * mapped to an Answer if the main article is a question and to a Reply otherwise. Missing response
 * fields become zero, false or empty values rather than errors.
 */
package com.privovio.superdaytraderk.repositoryusecase.forum.singlearticle

import com.privovio.backend2.ocean.service.OceanWeb
import com.privovio.backend2.ocean.service.api.variable.ArticleNeedInfo
import com.privovio.backend2.ocean.service.api.variable.ArticleResult
import com.privovio.backend2.ocean.service.api.variable.OceanArticleType
import com.privovio.publicfeature.cache.CacheSource
import com.privovio.publicfeature.cache.ListOf
import com.privovio.publicfeature.cache.getExpirable
import com.privovio.publicfeature.cache.putExpirable
import com.privovio.superdaytraderk.repositoryusecase.forum.article.repository.Article
import com.privovio.superdaytraderk.repositoryusecase.forum.article.repository.ArticleNeedInfo.NeedInfo
import com.privovio.superdaytraderk.repositoryusecase.forum.article.repository.ArticleType
import com.privovio.superdaytraderk.repositoryusecase.forum.article.repository.Author
import com.privovio.superdaytraderk.repositoryusecase.forum.article.repository.MentionTag
import com.privovio.superdaytraderk.repositoryusecase.forum.article.repository.QuestionState
import com.privovio.superdaytraderk.repositoryusecase.forum.forumlist.repository.toBackendInfo
import com.privovio.superdaytraderk.stuff.CacheKey
import io.reactivex.Maybe
import io.reactivex.Single
import kotlinx.coroutines.rx2.rxSingle
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit

/**
 * [SingleArticleRepository] v2
 */
class SingleArticleV2RepositoryImpl(
    private val oceanWeb: OceanWeb,
    private val cacheSource: CacheSource?,
) : SingleArticleRepository {
    // In-flight network requests per cache key, shared between concurrent callers
    private val cacheMap: ConcurrentHashMap<String, Single<List<Article>>> = ConcurrentHashMap()

    /**
     * The first element of a non-empty result is the main article. With forceFromNetwork false, a
     * cache hit is emitted without a network call, while a miss, an expired entry or a null
     * cacheSource falls through to the network.
     */
    override fun getArticle(
        articleId: Long,
        forceFromNetwork: Boolean,
    ): Single<List<Article>> {
        return if (forceFromNetwork) {
            getDataFromNetwork(articleId = articleId)
        } else {
            // Single.defer delays building the network Single, and registering it in cacheMap,
            // until the cache has actually come back empty at subscription time.
            getDataFromCache(articleId = articleId)
                .switchIfEmpty(Single.defer { getDataFromNetwork(articleId = articleId) })
        }
    }

    /**
     * Maybe.fromCallable completes empty when the callable returns null, so a null cacheSource or
     * a missing or expired entry yields an empty Maybe. The cache read happens on subscription,
     * but the key is computed now.
     */
    private fun getDataFromCache(articleId: Long): Maybe<List<Article>> {
        val cacheKey = getCacheKey(articleId)
        return Maybe.fromCallable {
            cacheSource?.getExpirable(
                cacheKey,
                ListOf(Article::class.java)
            )
        }
    }

    /**
     * The first lookup skips the lock for the common case. The second lookup inside
     * synchronized(this) stops two racing callers with the same key from each building a request.
     * The request itself starts on the first subscription, not on this call.
     */
    private fun getDataFromNetwork(articleId: Long): Single<List<Article>> {
        val cacheKey = getCacheKey(articleId)
        return cacheMap[cacheKey] ?: synchronized(this) {
            // cache() makes the upstream run once and replays its success or error to every
            // subscriber of the shared Single, so concurrent callers trigger a single backend
            // call.
            cacheMap[cacheKey] ?: rxSingle {
                // getOrThrow turns a failed call into the Single's error. A response with null
                // data maps to an empty list, which lacks even the main article.
                oceanWeb.getSingleArticle(
                    articleId = articleId,
                    articleNeedInfo = SingleArticleV2RepositoryImpl.articleNeedInfo
                ).getOrThrow()
            }
                .map { response ->
                    response.data?.toArticles() ?: emptyList()
                }
                .doOnSuccess {
                    // Only successful results reach the cache, so errors are never stored. An
                    // empty list from null data is stored like any other result and expires after
                    // one minute.
                    cacheSource?.putExpirable(
                        cacheKey,
                        it,
                        ListOf(Article::class.java),
                        1L,
                        TimeUnit.MINUTES
                    )
                }
                .doFinally {
                    // Removing the entry on termination keeps cacheMap holding in-flight requests
                    // only, so the next call after completion starts a fresh request instead of
                    // replaying an old result. Because this sits before cache(), it runs once per
                    // upstream run.
                    cacheMap.remove(cacheKey)
                }
                .cache()
                .also { cacheMap[cacheKey] = it }
        }
    }

    /**
     * The same key is used for the expirable cache and for cacheMap. For example, article id 123
     * gives subKey "123".
     */
    private fun getCacheKey(articleId: Long): String {
        return CacheKey.SingleArticleV2.getCacheKey(subKey = articleId.toString())
    }

    /**
     * The main article is parsed first because its type decides whether the comments become
     * answers or replies.
     */
    private fun ArticleResult.toArticles(): List<Article> {
        return mutableListOf<Article>().apply {
            val articleResult = this@toArticles
            val mainArticle = articleResult.parseMainArticle()
            val isQuestion = mainArticle.type == ArticleType.Question
            val replyResult = articleResult.parseReply(isQuestion)
            add(mainArticle)
            addAll(replyResult)
        }
    }

    /**
     * If article is null, every field falls back to its default, and the when below yields a
     * Regular article with id 0 and empty content.
     */
    private fun ArticleResult.parseMainArticle(): Article {
        val articleId = article?.articleId ?: 0L
        val content = article?.content.orEmpty()
        val createTime = article?.createTime ?: 0L
        val contentVideoUrl = article?.contentVideoUrl.orEmpty()
        val contentImage = article?.contentImage.orEmpty()
        // multipleImages takes priority. When it is null or empty, a non-empty contentImage
        // "a.jpg" gives ["a.jpg"], and two empty values give [].
        val multipleImages = article?.multipleImages.orEmpty()
            .ifEmpty {
                if (contentImage.isNotEmpty()) listOf(contentImage) else emptyList()
            }
        // A tag missing either commKey or commName is dropped rather than failing the whole
        // article. A null tag list gives an empty list.
        val mentionTags = article?.stockTags
            ?.mapNotNull {
                val commKey = it.commKey
                val commName = it.commName
                if (commKey == null || commName == null) {
                    null
                } else {
                    MentionTag(commKey = commKey, commName = commName)
                }
            }
            ?: emptyList()
        val likeCount = article?.likeCount ?: 0
        val replyCount = article?.replyCount ?: 0
        val liked = article?.isLiked ?: false
        val isBookmarked = article?.isCollected ?: false
        val bookmarkCount = article?.collectCount ?: 0
        val authorChannelId = article?.authorInfo?.channelId ?: 0L
        val authorName = article?.authorInfo?.channelName.orEmpty()
        val authorAvatar = article?.authorInfo?.image.orEmpty()
        val authorLevel = article?.authorInfo?.levelInfo?.currentLevel ?: 0
        val isFollowed = article?.isFollowedAuthor ?: false
        val author = Author(
            channelId = authorChannelId,
            channelName = authorName,
            image = authorAvatar,
            currentLevel = authorLevel,
            isFollowing = isFollowed
        )
        // Only OceanArticleType.Question produces a Question. Every other type, including a null
        // type or a null article, is treated as Regular.
        return when (article?.articleType) {
            OceanArticleType.Question -> {
                // The Question case carries a QuestionState with zero defaults when askInfo is
                // missing. isAnonymous is true only when the author's channel name equals that
                // exact literal. hasAuthToReadReply is fixed to false for the main article.
                Article(
                    articleId = articleId,
                    type = ArticleType.Question,
                    content = content,
                    createTime = createTime,
                    contentImage = multipleImages,
                    contentVideoUrl = contentVideoUrl,
                    stockTags = mentionTags,
                    likeCount = likeCount,
                    replyCount = replyCount,
                    isLiked = liked,
                    isBookmark = isBookmarked,
                    bookmarkCount = bookmarkCount,
                    author = author,
                    questionState = QuestionState(
                        totalPoint = article?.askInfo?.totalPoint ?: 0,
                        bestAnswerArticleId = article?.askInfo?.bestAnswerArticleId ?: 0L,
                        interestedCount = article?.askInfo?.interestedCount ?: 0,
                    ),
                    isAnonymous = author.channelName == "匿名",
                    hasAuthToReadReply = false,
                )
            }

            else -> {
                // The Regular case has no questionState and isAnonymous is always false.
                // hasAuthToReadReply is not passed, so Article's default value applies.
                Article(
                    articleId = articleId,
                    type = ArticleType.Regular,
                    content = content,
                    createTime = createTime,
                    contentImage = multipleImages,
                    contentVideoUrl = contentVideoUrl,
                    stockTags = mentionTags.map {
                        MentionTag(
                            commKey = it.commKey,
                            commName = it.commName
                        )
                    },
                    likeCount = likeCount,
                    replyCount = replyCount,
                    isLiked = liked,
                    isBookmark = isBookmarked,
                    bookmarkCount = bookmarkCount,
                    author = author,
                    questionState = null,
                    isAnonymous = false,
                )
            }
        }
    }

    /**
     * An empty or null commentResult yields no reply entries, so the result list then holds only
     * the main article.
     */
    private fun ArticleResult.parseReply(
        isQuestion: Boolean,
    ): List<Article> {
        val commentResults = commentResult.orEmpty()
        return if (commentResults.isEmpty()) {
            emptyList()
        } else {
            if (isQuestion) {
                toAnswers()
            } else {
                toReplies()
            }
        }
    }

    /**
     * Each comment becomes an Answer in the backend's order. Fields the comment response does not
     * carry are fixed here: isFollowing false, no stock tags, replyCount 0 and no bookmark. Only
     * answers take hasAuthToReadReply from the comment, defaulting to false.
     */
    private fun ArticleResult.toAnswers(): List<Article> {
        return (commentResult ?: emptyList()).map {
            val hasAuthToReadReply = it.hasAuthToReadReply ?: false
            // The image list holds at most one entry. A null or "" contentImage gives [], and
            // "x.png" gives ["x.png"]. filterNotNull narrows the element type to non-null.
            val multipleImages =
                (if (it.contentImage.isNullOrEmpty()) emptyList() else listOf(it.contentImage)).filterNotNull()
            val articleId = it.articleId ?: 0L
            val content = it.content.orEmpty()
            val createTimeSec = it.createTime ?: 0L
            val contentVideoUrl = it.contentVideoUrl.orEmpty()
            val likeCount = it.likeCount ?: 0
            val isLike = it.isLike ?: false
            val channelId = it.authorInfo?.channelId ?: 0L
            val authorName = it.authorInfo?.channelName.orEmpty()
            val authorAvatar = it.authorInfo?.image.orEmpty()
            val authorLevel = it.authorInfo?.levelInfo?.currentLevel ?: 0
            val author = Author(
                channelId = channelId,
                channelName = authorName,
                image = authorAvatar,
                currentLevel = authorLevel,
                isFollowing = false
            )
            Article(
                articleId = articleId,
                type = ArticleType.Answer,
                content = content,
                createTime = createTimeSec,
                contentImage = multipleImages,
                contentVideoUrl = contentVideoUrl,
                stockTags = emptyList(),
                likeCount = likeCount,
                replyCount = 0,
                isLiked = isLike,
                isBookmark = false,
                bookmarkCount = 0,
                author = author,
                questionState = null,
                isAnonymous = false,
                hasAuthToReadReply = hasAuthToReadReply,
            )
        }
    }

    /**
     * This uses the same field mapping as toAnswers but produces Reply entries and leaves
     * hasAuthToReadReply at Article's default.
     */
    private fun ArticleResult.toReplies(): List<Article> {
        return (commentResult ?: emptyList()).map {
            val multipleImages =
                (if (it.contentImage.isNullOrEmpty()) emptyList() else listOf(it.contentImage)).filterNotNull()
            val articleId = it.articleId ?: 0L
            val content = it.content.orEmpty()
            val createTimeSec = it.createTime ?: 0L
            val contentVideoUrl = it.contentVideoUrl.orEmpty()
            val likeCount = it.likeCount ?: 0
            val isLike = it.isLike ?: false
            val channelId = it.authorInfo?.channelId ?: 0L
            val authorName = it.authorInfo?.channelName.orEmpty()
            val authorAvatar = it.authorInfo?.image.orEmpty()
            val authorLevel = it.authorInfo?.levelInfo?.currentLevel ?: 0
            val author = Author(
                channelId = channelId,
                channelName = authorName,
                image = authorAvatar,
                currentLevel = authorLevel,
                isFollowing = false
            )
            Article(
                articleId = articleId,
                type = ArticleType.Reply,
                content = content,
                createTime = createTimeSec,
                contentImage = multipleImages,
                contentVideoUrl = contentVideoUrl,
                stockTags = emptyList(),
                likeCount = likeCount,
                replyCount = 0,
                isLiked = isLike,
                isBookmark = false,
                bookmarkCount = 0,
                author = author,
                questionState = null,
                isAnonymous = false,
            )
        }
    }

    /**
     * The companion object holds the set of fields requested from the backend for every
     * single-article call.
     */
    companion object {
        /**
         * The set is built lazily once and shared by all repository instances. The fully qualified
         * name is needed because the imported ArticleNeedInfo is the backend type, which
         * toBackendInfo converts this app-side list into.
         */
        private val articleNeedInfo: ArticleNeedInfo by lazy {
            com.privovio.superdaytraderk.repositoryusecase.forum.article.repository.ArticleNeedInfo(
                NeedInfo.Title,
                NeedInfo.ContentImage,
                NeedInfo.ContentVideoUrl,
                NeedInfo.SourceUrl,
                NeedInfo.AskInfo,
                NeedInfo.LikeCount,
                NeedInfo.ReplyCount,
                NeedInfo.IsLiked,
                NeedInfo.IsAnonymous,
                NeedInfo.AuthorInfo,
                NeedInfo.AuthorLevel,
                NeedInfo.RetweetOriginalArticle,
                NeedInfo.StockTags,
                NeedInfo.IsBookmark,
                NeedInfo.IsFollowedAuthor
            )
                .toBackendInfo()
        }
    }
}
