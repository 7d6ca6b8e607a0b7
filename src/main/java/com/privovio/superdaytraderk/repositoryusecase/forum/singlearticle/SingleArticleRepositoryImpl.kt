/*
 * Loads one article and its replies as a single flat list. Unless a network fetch is forced, it
 * reads an expirable entry from cacheSource first and calls the backend only when that yields
 * nothing. A network load for a given key is built once and shared through cacheMap while it runs,
 * so callers that ask during that time reuse one request, and the entry is dropped once the
 * request ends. A successful result is stored in cacheSource for one minute. toArticles then
 * places the main article first, followed by answers when the main article is a question or plain
 * replies otherwise.
 */
package com.privovio.superdaytraderk.repositoryusecase.forum.singlearticle

import com.privovio.backend2.mobileocean.service.MobileOceanWeb
import com.privovio.backend2.mobileocean.service.api.common.Reply
import com.privovio.backend2.mobileocean.service.api.common.article.AskInfo
import com.privovio.backend2.mobileocean.service.api.getsinglearticle.GetSingleArticleResponse
import com.privovio.publicfeature.cache.CacheSource
import com.privovio.publicfeature.cache.ListOf
import com.privovio.publicfeature.cache.getExpirable
import com.privovio.publicfeature.cache.putExpirable
import com.privovio.superdaytraderk.backendlib.mobileservice.model.ArticleType as CommonArticleType
import com.privovio.superdaytraderk.repositoryusecase.forum.article.repository.Article
import com.privovio.superdaytraderk.repositoryusecase.forum.article.repository.ArticleType
import com.privovio.superdaytraderk.repositoryusecase.forum.article.repository.Author
import com.privovio.superdaytraderk.repositoryusecase.forum.article.repository.MentionTag
import com.privovio.superdaytraderk.repositoryusecase.forum.article.repository.QuestionState
import com.privovio.superdaytraderk.stuff.CacheKey

import io.reactivex.Maybe
import io.reactivex.Single

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit

import kotlinx.coroutines.rx2.rxSingle

class SingleArticleRepositoryImpl(
    private val mobileOceanWeb: MobileOceanWeb,
    private val cacheSource: CacheSource?,
) : SingleArticleRepository {

    /**
     * Holds the shared in-flight network Single for each cache key. Entries are added by
     * getDataFromNetwork and removed by that Single's doFinally.
     */
    private val cacheMap = ConcurrentHashMap<String, Single<List<Article>>>()

    override fun getArticle(articleId: Long, forceFromNetwork: Boolean): Single<List<Article>> {

        // The network Single is subscribed only if the cache Maybe completes empty; a cache hit is
        // emitted as is.
        return if (forceFromNetwork) {
            getDataFromNetwork(articleId)
        } else {
            getDataFromCache(articleId)
                .switchIfEmpty(getDataFromNetwork(articleId))
        }
    }

    private fun getDataFromCache(articleId: Long): Maybe<List<Article>> {
        val cacheKey = getCacheKey(articleId)

        // The lookup runs at subscribe time. A null result, from a missing cacheSource or from
        // getExpirable returning null, makes the Maybe complete empty, which triggers the network
        // fallback.
        return Maybe.fromCallable {
            cacheSource?.getExpirable(
                key = cacheKey,
                type = ListOf(Article::class.java)
            )
        }
    }

    private fun getDataFromNetwork(articleId: Long): Single<List<Article>> {
        val cacheKey = getCacheKey(articleId)
        val cache = cacheMap[cacheKey]
        // This is a double-checked lookup: the fast path reads without locking, and the re-check
        // under the lock ensures two racing callers cannot each build a separate request for the
        // same key.
        return cache ?: synchronized(this) {
            cacheMap[cacheKey] ?: rxSingle {
                // An exception thrown by getOrThrow inside rxSingle becomes the Single's error, so
                // failures skip doOnSuccess and are never written to the cache.
                mobileOceanWeb.getSingleArticle(articleId).getOrThrow()
            }.map { response ->
                toArticles(response)
            }.doOnSuccess { articles ->

                val cacheTime = 1L
                // This runs only on success and overwrites any existing entry, so a forced network
                // load also refreshes what later non-forced calls read, for one minute.
                cacheSource?.putExpirable(
                    key = cacheKey,
                    value = articles,
                    type = ListOf(Article::class.java),
                    duration = cacheTime,
                    timeUnit = TimeUnit.MINUTES
                )

            }.doFinally {
                // Placed before cache(), this runs once when the shared request succeeds or fails.
                // The next getArticle call then starts a fresh request, while holders of this
                // Single still replay its stored result.
                cacheMap.remove(cacheKey)
            }.cache().also {
                // The entry is stored while the lock is still held, so the re-check in a racing
                // call finds it.
                cacheMap[cacheKey] = it
            }
        }
    }

    /**
     * The list always has the main article at index 0, followed by zero or more answers or replies
     * in response order.
     */
    private fun toArticles(response: GetSingleArticleResponse): List<Article> {
        return buildList<Article> {

            val mainArticle = parseMainArticle(response)
            // Whether the main article is a question decides which parser turns replyList into
            // articles.
            val isQuestion = mainArticle.type == ArticleType.Question
            val replies: Collection<Article> = parseReply(
                response = response,
                isQuestion = isQuestion
            )

            add(mainArticle)
            addAll(replies)

        }
    }

    private fun parseMainArticle(response: GetSingleArticleResponse): Article {
        // A missing id or create time becomes 0, and missing text fields become empty strings.
        val articleId: Long = response.articleId ?: 0L
        val content: String = response.content.orEmpty()
        val createTime: Long = response.createTime ?: 0L
        val contentVideoPath: String = response.contentVideoPath.orEmpty()

        val contentImage: String = response.contentImage.orEmpty()
        // multipleImages wins when it has any non-null entry: for example, [null, "a"] gives
        // ["a"]. Otherwise a non-empty contentImage "b" gives ["b"], and with neither the result
        // is [].
        val images: List<String> = response.multipleImages
            ?.filterNotNull()
            .orEmpty()
            .takeIf { it.isNotEmpty() }
            ?: listOf(contentImage).takeIf { contentImage.isNotEmpty() }
            .orEmpty()

        // A tag is kept only if both its key and name are present: ("K", null) is dropped, while
        // ("K", "N") becomes MentionTag("K", "N"). A null stockTags gives an empty list.
        val mentionTags: List<MentionTag> = response.stockTags
            ?.filterNotNull()
            ?.map { tag ->
                tag.commKey to tag.commName
            }
            ?.mapNotNull { (commKey: String?, commName: String?) ->
                val validKey = commKey ?: return@mapNotNull null
                val validName = commName ?: return@mapNotNull null
                MentionTag(
                    commKey = validKey,
                    commName = validName
                )
            }
            .orEmpty()

        val likeCount: Int = response.likeCount ?: 0
        val replyCount: Int = response.replyCount ?: 0
        val liked: Boolean = response.isLiked ?: false
        val collected: Boolean = response.isCollected ?: false

        val authorId: Long = response.authorChannelId ?: 0L
        val accountName: String = response.authorName.orEmpty()
        val pictureUrl: String = response.authorImage.orEmpty()
        val level: Int = response.levelInfo?.currentLevel ?: 0
        val isSubscribed: Boolean = response.isFollowedAuthor ?: false

        val author = Author(
            channelId = authorId,
            channelName = accountName,
            image = pictureUrl,
            currentLevel = level,
            isFollowing = isSubscribed
        )

        // Only an articleType equal to QuestionArticle.value yields a Question; any other value,
        // including null, falls to the Regular branch.
        return when (response.articleType) {
            CommonArticleType.QuestionArticle.value -> {

                val type: ArticleType = ArticleType.Question
                val askInfo: AskInfo? = response.askInfo
                val totalPoint: Int = askInfo?.totalPoint ?: 0
                val bestAnswerArticleId: Long = askInfo?.bestAnswerArticleId ?: 0L
                val interestedCount: Int = askInfo?.interestedCount ?: 0

                val questionState = QuestionState(
                    totalPoint = totalPoint,
                    bestAnswerArticleId = bestAnswerArticleId,
                    interestedCount = interestedCount
                )
                // The exact match is done on the raw authorName, so a null name is never
                // anonymous.
                val isAnonymous = response.authorName == SingleArticleRepository.ANONYMOUS_AUTHOR_NAME
                val hasAuthToReadReply = response.hasAuthToReadReply
                Article(
                    articleId = articleId,
                    type = type,
                    content = content,
                    createTime = createTime,
                    contentImage = images,
                    contentVideoUrl = contentVideoPath,
                    stockTags = mentionTags,
                    likeCount = likeCount,
                    replyCount = replyCount,
                    isLiked = liked,
                    isBookmark = collected,
                    author = author,
                    questionState = questionState,
                    isAnonymous = isAnonymous,
                    hasAuthToReadReply = hasAuthToReadReply ?: false
                )
            }
            else -> {
                val type: ArticleType = ArticleType.Regular
                // Each already validated tag is copied into a new MentionTag with the same key and
                // name.
                val mentions: List<MentionTag> = mentionTags.map { tag ->
                    MentionTag(
                        commKey = tag.commKey,
                        commName = tag.commName
                    )
                }

                // questionState, isAnonymous and hasAuthToReadReply are not passed, so regular
                // articles get whatever defaults Article defines.
                Article(
                    articleId = articleId,
                    type = type,
                    content = content,
                    createTime = createTime,
                    contentImage = images,
                    contentVideoUrl = contentVideoPath,
                    stockTags = mentions,
                    likeCount = likeCount,
                    replyCount = replyCount,
                    isLiked = liked,
                    isBookmark = collected,
                    author = author
                )
            }
        }
    }

    private fun parseReply(
        response: GetSingleArticleResponse,
        isQuestion: Boolean,
    ): Collection<Article> {
        // A null or empty replyList yields no entries for either article type.
        val hasReplies = response.replyList.isNullOrEmpty().not()
        return when {
            hasReplies.not() -> emptyList()
            isQuestion -> toAnswers(response = response)
            else -> toReplies(response = response)
        }
    }

    private fun toAnswers(response: GetSingleArticleResponse): List<Article> {

        val replies: List<Reply> = response.replyList?.filterNotNull().orEmpty()
        return buildList {

            for (reply: Reply in replies) {

                // A reply counts as readable if its own flag or the question-level flag is true; a
                // null counts as false.
                val hasAuthToReadReply: Boolean =
                    reply.ableToReadReply == true || response.hasAuthToReadReply == true

                // Only a single image is taken from a reply
                val images: List<String> = reply.contentImage
                    ?.takeIf { it.isNotEmpty() }
                    ?.let { listOf(it) }
                    ?: emptyList()


                val articleId: Long = reply.articleId ?: 0L
                val content: String = reply.content.orEmpty()
                val createTime: Long = reply.createTime ?: 0L
                val contentVideoPath: String = reply.contentVideoPath.orEmpty()
                val likeCount: Int = reply.likeCount ?: 0
                val liked: Boolean = reply.isLiked ?: false

                val authorId: Long = reply.authorChannelId ?: 0L
                val accountName: String = reply.authorName.orEmpty()
                val pictureUrl: String = reply.authorImage.orEmpty()
                val level: Int = reply.levelInfo?.currentLevel ?: 0
                val isSubscribed: Boolean = response.isFollowedAuthor ?: false

                val author = Author(
                    channelId = authorId,
                    channelName = accountName,
                    image = pictureUrl,
                    currentLevel = level,
                    isFollowing = isSubscribed
                )

                // Answers carry no tags, a replyCount of 0 and isBookmark false, whatever the
                // reply data holds.
                add(
                    Article(
                        articleId = articleId,
                        type = ArticleType.Answer,
                        content = content,
                        createTime = createTime,
                        contentImage = images,
                        contentVideoUrl = contentVideoPath,
                        stockTags = emptyList<MentionTag>(),
                        likeCount = likeCount,
                        replyCount = 0,
                        isLiked = liked,
                        isBookmark = false,
                        author = author,
                        hasAuthToReadReply = hasAuthToReadReply
                    )
                )
            }
        }
    }

    /**
     * This follows the same per-reply mapping as toAnswers, but the type is Reply and
     * hasAuthToReadReply is not set.
     */
    private fun toReplies(response: GetSingleArticleResponse): List<Article> {

        val replies: List<Reply> = response.replyList?.filterNotNull().orEmpty()
        return buildList<Article> {

            for (reply: Reply in replies) {

                // Only a single image is taken from a reply
                val images: List<String> = reply.contentImage
                    ?.takeIf { it.isNotEmpty() }
                    ?.let { listOf(it) }
                    ?: emptyList()


                val articleId: Long = reply.articleId ?: 0L
                val content: String = reply.content.orEmpty()
                val createTime: Long = reply.createTime ?: 0L
                val contentVideoPath: String = reply.contentVideoPath.orEmpty()
                val likeCount: Int = reply.likeCount ?: 0
                val liked: Boolean = reply.isLiked ?: false

                val authorId: Long = reply.authorChannelId ?: 0L
                val accountName: String = reply.authorName.orEmpty()
                val pictureUrl: String = reply.authorImage.orEmpty()
                val level: Int = reply.levelInfo?.currentLevel ?: 0
                val isSubscribed: Boolean = response.isFollowedAuthor ?: false

                val author = Author(
                    channelId = authorId,
                    channelName = accountName,
                    image = pictureUrl,
                    currentLevel = level,
                    isFollowing = isSubscribed
                )

                add(
                    Article(
                        articleId = articleId,
                        type = ArticleType.Reply,
                        content = content,
                        createTime = createTime,
                        contentImage = images,
                        contentVideoUrl = contentVideoPath,
                        stockTags = emptyList<MentionTag>(),
                        likeCount = likeCount,
                        replyCount = 0,
                        isLiked = liked,
                        isBookmark = false,
                        author = author
                    )
                )
            }
        }
    }

    /**
     * The same key is used for the persistent cacheSource entry and for the in-flight cacheMap
     * entry, so both stay tied to one article id.
     */
    private fun getCacheKey(articleId: Long): String {
        return CacheKey.SingleArticle.getCacheKey(extraInformation = articleId.toString())
    }
}
