package stubserver

import com.google.gson.Gson
import com.google.gson.JsonArray
import java.io.File
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicLong

/*
 * Stand-in for the maker's forum ("ocean") database: the articles in stubs/server/data/articles.json
 * (with their pictures, by their path on the stand-in, video addresses and a news's link, its page on
 * the stand-in) plus replies, likes, bookmarks, reports, deletions, black lists and views that members send.
 */

/** ArticleType numbers shared by ocean and mobile ocean. */
object ArticleKind {
    const val ARTICLE = 1
    const val QUESTION = 2
    const val REPLY = 3
    const val ANSWER = 4
    const val RETWEET = 5
}

class StoredArticle(
    val id: Long,
    val kind: Int,
    val authorChannelId: Long,
    val title: String,
    val content: String,
    val createTime: Long,
    val stockTags: List<String>,
    val parentId: Long? = null,
    val images: List<String> = emptyList(),
    val videoUrl: String = "",
    val sourceUrl: String = ""
) {
    val likes: MutableSet<Long> = ConcurrentHashMap.newKeySet()
    val collects: MutableSet<Long> = ConcurrentHashMap.newKeySet()
    val reports = CopyOnWriteArrayList<Pair<Long, String>>()
    /** times a news (an article of a news channel) was opened */
    val views = AtomicInteger(0)
    @Volatile var deleted = false
}

class Ocean(dataDir: File, private val accounts: Accounts, private val market: MarketData, private val baseUrl: () -> String = { "" }) {
    private val nextId = AtomicLong(10000)
    val articles = ConcurrentHashMap<Long, StoredArticle>()
    /** channel id -> channel ids it has put on its black list */
    val blackLists = ConcurrentHashMap<Long, MutableSet<Long>>()
    /** channel id -> channel ids it follows */
    val follows = ConcurrentHashMap<Long, MutableSet<Long>>()

    init {
        val file = File(dataDir, "articles.json")
        if (file.exists()) {
            Gson().fromJson(file.readText(Charsets.UTF_8), JsonArray::class.java).forEach { element ->
                val o = element.asJsonObject
                post(
                    kind = ArticleKind.ARTICLE,
                    authorChannelId = o["authorChannelId"].asLong,
                    title = o["title"]?.asString.orEmpty(),
                    content = o["content"].asString,
                    createTime = o["createTime"].asLong,
                    stockTags = o["stockTags"]?.asJsonArray?.map { it.asString }.orEmpty(),
                    images = o["images"]?.asJsonArray?.map { it.asString }.orEmpty(),
                    videoUrl = o["videoUrl"]?.asString.orEmpty(),
                    sourceUrl = o["sourceUrl"]?.asString.orEmpty()
                )
            }
        }
    }

    fun post(
        kind: Int,
        authorChannelId: Long,
        title: String,
        content: String,
        createTime: Long = System.currentTimeMillis() / 1000,
        stockTags: List<String> = emptyList(),
        parentId: Long? = null,
        images: List<String> = emptyList(),
        videoUrl: String = "",
        sourceUrl: String = ""
    ): StoredArticle {
        val article = StoredArticle(nextId.incrementAndGet(), kind, authorChannelId, title, content, createTime, stockTags, parentId, images, videoUrl, sourceUrl)
        articles[article.id] = article
        return article
    }

    fun find(id: Long): StoredArticle? = articles[id]

    fun replies(id: Long): List<StoredArticle> =
        articles.values.filter { it.parentId == id && it.kind != ArticleKind.RETWEET && !it.deleted }.sortedBy { it.id }

    /** Retweets of article [id], oldest first. */
    fun retweets(id: Long): List<StoredArticle> =
        articles.values.filter { it.parentId == id && it.kind == ArticleKind.RETWEET && !it.deleted }.sortedBy { it.id }

    private fun blocked(viewer: Member): Set<Long> = blackLists[viewer.channelId].orEmpty()

    /** Main articles (not replies) visible to [viewer], newest first. */
    fun visibleArticles(viewer: Member): List<StoredArticle> {
        val blocked = blocked(viewer)
        return articles.values
            .filter { it.parentId == null && !it.deleted && it.authorChannelId !in blocked }
            .sortedByDescending { it.id }
    }

    /** Stocks ranked by how many visible articles tag them. */
    fun popularStocks(): List<Pair<String, Int>> =
        articles.values.filter { !it.deleted && it.parentId == null }
            .flatMap { it.stockTags }
            .groupingBy { it }.eachCount()
            .entries.sortedWith(compareByDescending<Map.Entry<String, Int>> { it.value }.thenBy { it.key })
            .map { it.key to it.value }

    fun stockName(id: String): String = market.stock(id)?.name
        ?: market.products.firstOrNull { it.commKey == id }?.name.orEmpty()

    internal fun levelInfo(member: Member?): Map<String, Any?> {
        val posts = member?.let { m -> articles.values.count { it.authorChannelId == m.channelId && !it.deleted } } ?: 0
        val level = 1 + posts / 5
        return mapOf("currentLevel" to level, "currentExp" to posts, "nextLevelExp" to level * 5, "maxLevel" to 10)
    }

    private fun authorInfo(channelId: Long): Map<String, Any?> {
        val author = accounts.byChannel(channelId)
        return mapOf(
            "channelId" to channelId,
            "channelName" to author?.nickname.orEmpty(),
            "image" to author?.image.orEmpty(),
            "levelInfo" to levelInfo(author)
        )
    }

    /**
     * Whether [viewer] may read the replies of [article]: a question's answers are its asker's to
     * read (the paid members who could read them too are none here: billing answers unpaid);
     * other articles' replies are everyone's.
     */
    fun mayReadReplies(article: StoredArticle, viewer: Member): Boolean =
        article.kind != ArticleKind.QUESTION || article.authorChannelId == viewer.channelId

    /** Whether [viewer] may read [reply]: its own, or one under an article whose replies it may read. */
    fun mayRead(reply: StoredArticle, viewer: Member): Boolean =
        reply.authorChannelId == viewer.channelId ||
            reply.parentId?.let { find(it) }?.let { mayReadReplies(it, viewer) } ?: true

    /** A picture's full address: the data names the stand-in's own pictures by their path (images/...). */
    private fun images(article: StoredArticle) = article.images.map { if (it.startsWith("http")) it else baseUrl() + it }

    /** A news's link: the data names the stand-in's own pages by their path (news/...). */
    private fun link(article: StoredArticle) =
        article.sourceUrl.takeIf { it.isEmpty() || it.startsWith("http") } ?: (baseUrl() + article.sourceUrl)

    private fun tags(article: StoredArticle) = article.stockTags.map { mapOf("commKey" to it, "commName" to stockName(it)) }

    /** ocean.service.api.variable.Article */
    fun oceanArticle(article: StoredArticle, viewer: Member): Map<String, Any?> = mapOf(
        "articleId" to article.id,
        "articleType" to article.kind.toString(),
        "title" to article.title,
        "content" to article.content,
        "createTime" to article.createTime,
        "contentImage" to images(article).firstOrNull(),
        "multipleImages" to images(article),
        "contentVideoUrl" to article.videoUrl,
        "sourceUrl" to link(article),
        "stockTags" to tags(article),
        "likeCount" to article.likes.size,
        "dislikeCount" to 0,
        "replyCount" to replies(article.id).size,
        "retweetCount" to retweets(article.id).size,
        "clickCount" to article.views.get(),
        "collectCount" to article.collects.size,
        "isLiked" to (viewer.channelId in article.likes),
        "isDisliked" to false,
        "isCollected" to (viewer.channelId in article.collects),
        "isFollowedAuthor" to (article.authorChannelId in follows[viewer.channelId].orEmpty()),
        "authorInfo" to authorInfo(article.authorChannelId)
    )

    /** ocean.service.api.variable.Comment */
    fun oceanComment(reply: StoredArticle, viewer: Member): Map<String, Any?> = mapOf(
        "articleId" to reply.id,
        "content" to reply.content,
        "createTime" to reply.createTime,
        "contentImage" to images(reply).firstOrNull(),
        "contentVideoUrl" to reply.videoUrl,
        "likeCount" to reply.likes.size,
        "isLike" to (viewer.channelId in reply.likes),
        "hasAuthToReadReply" to mayRead(reply, viewer),
        "authorInfo" to authorInfo(reply.authorChannelId)
    )

    private fun mobileKind(kind: Int) = kind.toString()

    /** mobileocean.service.api.common.article.Article */
    fun mobileArticle(article: StoredArticle, viewer: Member): Map<String, Any?> {
        val author = accounts.byChannel(article.authorChannelId)
        return mapOf(
            "articleId" to article.id,
            "articleType" to mobileKind(article.kind),
            "title" to article.title,
            "content" to article.content,
            "createTime" to article.createTime,
            "contentImage" to images(article).firstOrNull(),
            "contentVideoPath" to article.videoUrl,
            "sourceUrl" to link(article),
            "stockTags" to tags(article),
            "likeCount" to article.likes.size,
            "replyCount" to replies(article.id).size,
            "retweetCount" to retweets(article.id).size,
            "isLiked" to (viewer.channelId in article.likes),
            "isCollected" to (viewer.channelId in article.collects),
            "isFollowedAuthor" to (article.authorChannelId in follows[viewer.channelId].orEmpty()),
            "authorChannelId" to article.authorChannelId,
            "authorName" to author?.nickname.orEmpty(),
            "authorImage" to author?.image.orEmpty(),
            "levelInfo" to levelInfo(author)
        )
    }

    /** mobileocean GetSingleArticleResponse */
    fun mobileSingle(article: StoredArticle, viewer: Member): Map<String, Any?> =
        mobileArticle(article, viewer) + mapOf(
            "articleType" to article.kind,
            "multipleImages" to images(article),
            "hasAuthToReadReply" to mayReadReplies(article, viewer),
            "replyList" to replies(article.id).map { reply ->
                val author = accounts.byChannel(reply.authorChannelId)
                mapOf(
                    "articleId" to reply.id,
                    "content" to reply.content,
                    "createTime" to reply.createTime,
                    "contentImage" to images(reply).firstOrNull(),
                    "contentVideoPath" to reply.videoUrl,
                    "likeCount" to reply.likes.size,
                    "isLiked" to (viewer.channelId in reply.likes),
                    "authorChannelId" to reply.authorChannelId,
                    "authorName" to author?.nickname.orEmpty(),
                    "authorImage" to author?.image.orEmpty(),
                    "levelInfo" to levelInfo(author),
                    "ableToReadReply" to mayRead(reply, viewer)
                )
            }
        )
}
