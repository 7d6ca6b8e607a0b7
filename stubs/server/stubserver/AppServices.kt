/*
 * Answers three groups of app calls from in-memory state: trial counts, the ashx-style action
 * calls, and a related-stock ranking. Trials reads its allowances once and creates a member's
 * counter on the first query or use of a key, so the counts last only while the server runs;
 * NewsDesk turns news.csv into items dated back from when it is built, newest first, and its
 * after() pages both news lists. mobileService reads each parameter from the query string first
 * and then from the non-file multipart fields, with names matched ignoring case, and dispatches on
 * the lower-cased action. Those actions read and change the ocean's follows and articles, the
 * images map and the suggestions list. multipartParts splits a form-data body on its boundary into
 * named parts. relatedStocks ranks the other stocks by the Pearson correlation of their daily
 * close-to-close returns over the dates both stocks have, and leaves out stocks that share fewer
 * than three dates.
 */
package stubserver

import okhttp3.mockwebserver.MockResponse
import java.io.File
import java.time.LocalDate
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger
import kotlin.math.sqrt

/*
 * Stand-in for the app's own services on the maker's servers (besides the backend2 web APIs):
 * the trial counter (TrialService), the old MobileService ashx calls (stock news, daily
 * headlines, channels followed and fans, retweets, replies, suggestions) and the related-stock
 * fetcher. Each answers from the server's state and the data files trials.csv and news.csv.
 */

/**
 * Trial allowances per trial key (data/trials.csv) and what each member has left of them.
 * Whether a member has paid is not this service's business: it only counts.
 */
class Trials(dataDir: File) {
    val allowances: Map<String, Int> = MarketData.csv(File(dataDir, "trials.csv"))
        .associate { it.getValue("key").trim() to it.getValue("allowance").trim().toInt() }

    /** (member guid, key) -> remaining uses */
    private val remaining = ConcurrentHashMap<Pair<String, String>, AtomicInteger>()

    private fun counter(memberGuid: String, key: String) =
        remaining.getOrPut(memberGuid to key) { AtomicInteger(allowances[key] ?: 0) }

    fun remainingTimes(memberGuid: String, key: String): Int = counter(memberGuid, key).get()

    /** Uses one trial when any is left; true while the member may still use the trial afterwards. */
    fun use(memberGuid: String, key: String): Boolean {
        val left = counter(memberGuid, key).updateAndGet { if (it > 0) it - 1 else 0 }
        return left > 0
    }
}

class NewsItem(
    val id: Long,
    val newsTime: Long,
    val newsType: Int,
    val title: String,
    val source: String,
    val tags: List<String>
) {
    val viewers = AtomicInteger(0)
    val likes: MutableSet<String> = ConcurrentHashMap.newKeySet()
}

/**
 * News from data/news.csv. Its times are minutes before the server started, so the news stays
 * recent; the members' clicks are counted.
 */
class NewsDesk(dataDir: File) {
    private val startSeconds = System.currentTimeMillis() / 1000
    val items: List<NewsItem> = MarketData.csv(File(dataDir, "news.csv")).map {
        NewsItem(
            id = it.getValue("id").trim().toLong(),
            newsTime = startSeconds - it.getValue("minutesAgo").trim().toLong() * 60,
            newsType = it.getValue("newsType").trim().toInt(),
            title = it.getValue("title"),
            source = it.getValue("source"),
            tags = it.getValue("tags").split('|').map(String::trim).filter(String::isNotEmpty)
        )
    }.sortedByDescending { it.newsTime }

    fun find(id: Long): NewsItem? = items.firstOrNull { it.id == id }

    /** Items after [baseId] in newest-first order ([baseId] <= 0 or unknown: from the newest). */
    fun after(list: List<NewsItem>, baseId: Long?): List<NewsItem> {
        val index = list.indexOfFirst { it.id == baseId }
        return if (index < 0) list else list.drop(index + 1)
    }
}

/** A suggestion a member sent from the app. */
class Suggestion(val id: Long, val memberGuid: String, val content: String, val device: String, val time: Long)

// ---- TrialService ----

internal fun StubServer.trialService(call: StubServer.Call): MockResponse = when (call.segments.drop(3).joinToString("/")) {
    "Use" -> {
        if (call.method != "POST") error(405, 405, "Method not allowed") else {
            val form = call.form()
            val guid = form["memberToken"].orEmpty()
            val key = form["roleId"].orEmpty()
            if (guid.isBlank() || key.isBlank()) error(400, 400, "memberToken and roleId are required")
            else json(mapOf("hasTrialAuth" to trials.use(guid, key)))
        }
    }
    "RemainingTimes" -> {
        val guid = call.query("memberGuid").orEmpty()
        val key = call.query("key").orEmpty()
        if (guid.isBlank() || key.isBlank()) error(400, 400, "memberGuid and key are required")
        else json(mapOf("remainingTimes" to trials.remainingTimes(guid, key)))
    }
    else -> error(404, 404, "No such API: /${call.path}")
}

// ---- MobileService (ashx) ----

private val TAIPEI: ZoneId = ZoneId.of("Asia/Taipei")

/** news/{id}: a news of news.csv, or the news channel article whose link (articles.json) is this page. */
internal fun StubServer.newsPage(id: String): MockResponse {
    val (title, text) = id.toLongOrNull()?.let { news.find(it) }?.let { it.title to it.source }
        ?: ocean.articles.values.firstOrNull { it.sourceUrl == "news/$id" }?.let { it.title to it.content }
        ?: return error(404, 404, "No news $id")
    return MockResponse().setHeader("Content-Type", "text/html; charset=utf-8")
        .setBody("<html><head><title>$title</title></head><body><h1>$title</h1><p>$text</p></body></html>")
}

private fun StubServer.newsJson(item: NewsItem, member: Member, idKey: String, idValue: Any, likedKey: String) = mapOf(
    idKey to idValue,
    "Title" to item.title,
    "Url" to "${baseUrl}news/${item.id}",
    "NewsTime" to item.newsTime,
    "ViewCount" to item.viewers.get(),
    "SourceName" to item.source,
    "Tags" to item.tags.joinToString(","),
    "RetweetCount" to 0,
    "LikeCount" to item.likes.size,
    likedKey to (member.guid in item.likes)
)

/** The MobileService Channel of [channelId] as [viewer] sees it; null for an unknown channel. */
private fun StubServer.channelJson(channelId: Long, viewer: Member, detailed: Boolean): Map<String, Any?>? {
    val owner = accounts.byChannel(channelId) ?: return null
    val brief = mapOf(
        "ChannelId" to channelId,
        "ChannelName" to owner.nickname,
        "Image" to owner.image,
        "IsFollowed" to (channelId in ocean.follows[viewer.channelId].orEmpty())
    )
    if (!detailed) return brief
    val posts = ocean.articles.values.filter { it.authorChannelId == channelId && !it.deleted }
    return brief + mapOf(
        "Description" to "",
        "FansCount" to ocean.follows.count { (_, followed) -> channelId in followed },
        "LikeCount" to posts.sumOf { it.likes.size },
        "ArticleCount" to posts.count { it.parentId == null },
        "AttentionCount" to ocean.follows[channelId].orEmpty().size,
        "AnswersCount" to posts.count { it.kind == ArticleKind.ANSWER },
        "LevelInfo" to ocean.levelInfo(owner),
        // Nobody gives diamonds here.
        "DiamondInfo" to mapOf("diamondCount" to 0, "receivedCount" to 0, "givenCount" to 0)
    )
}

internal fun StubServer.mobileService(call: StubServer.Call, member: Member): MockResponse {
    val parts = if (call.method == "POST") multipartParts(call) else emptyList()
    val fields = parts.filter { it.fileName == null }.associate { it.name to String(it.bytes, Charsets.UTF_8) }
    fun param(name: String): String? =
        call.url.queryParameterNames.firstOrNull { it.equals(name, ignoreCase = true) }?.let { call.url.queryParameter(it) }
            ?: fields.entries.firstOrNull { it.key.equals(name, ignoreCase = true) }?.value
    val skip = param("skipCount")?.toIntOrNull()?.coerceAtLeast(0) ?: 0
    val fetch = param("fetchCount")?.toIntOrNull()?.coerceAtLeast(0) ?: 20
    val followed = { ocean.follows.getOrPut(member.channelId) { ConcurrentHashMap.newKeySet() } }
    return when (param("action")?.lowercase()) {
        "getstockrssarticleswithfiltertype" -> {
            val stockId = param("stockid").orEmpty()
            val day = param("fromDate")?.let { runCatching { LocalDate.parse(it, DateTimeFormatter.ofPattern("yyyy/MM/dd")) }.getOrNull() }
                ?: LocalDate.now(TAIPEI)
            val until = day.plusDays(1).atStartOfDay(TAIPEI).toEpochSecond()
            val since = day.minusDays(param("beforeDays")?.toLongOrNull() ?: 0).atStartOfDay(TAIPEI).toEpochSecond()
            val list = news.items.filter { (stockId.isBlank() || stockId in it.tags) && it.newsTime in since until until }
            val page = news.after(list, param("baseArticleId")?.toLongOrNull()).take(param("fetchsize")?.toIntOrNull() ?: 20)
            json(mapOf("News" to page.map { newsJson(it, member, "ArticleId", it.id, "IsLiked") }))
        }
        "addrssarticleclickcount" -> {
            // news.csv's news, or a news channel's article (今日頭條's headlines)
            val views = param("ArticleId")?.toLongOrNull()?.let { news.find(it)?.viewers ?: ocean.find(it)?.views }
                ?: return error(404, 404, "No such news")
            views.incrementAndGet()
            MockResponse().setResponseCode(200)
        }
        "getdailyheadline" -> {
            val type = param("newsType")?.toIntOrNull()
            val list = news.items.filter { type == null || it.newsType == type }
            val page = news.after(list, param("basearticleid")?.toLongOrNull()).take(param("fetchsize")?.toIntOrNull() ?: 20)
            json(mapOf("News" to page.map { newsJson(it, member, "Id", it.id.toString(), "HasLiked") }, "ResponseCode" to 0))
        }
        "getarticleretweetlist" -> {
            val id = param("ArticleId")?.toLongOrNull() ?: return error(400, 400, "ArticleId is required")
            val begin = param("BeginIndex")?.toIntOrNull()?.coerceAtLeast(0) ?: 0
            val size = param("FetchSize")?.toIntOrNull()?.coerceAtLeast(0) ?: 20
            json(mapOf("Articles" to ocean.retweets(id).drop(begin).take(size).map { a ->
                val author = accounts.byChannel(a.authorChannelId)
                mapOf(
                    "ArticleId" to a.id, "HeadImagePath" to author?.image.orEmpty(), "NickName" to author?.nickname.orEmpty(),
                    "LikeCount" to a.likes.size, "IsLiked" to (member.channelId in a.likes), "CreateTime" to a.createTime,
                    "ReplyCount" to ocean.replies(a.id).size, "ContentImage" to a.images.firstOrNull().orEmpty(),
                    "AuthorChannelId" to a.authorChannelId, "Content" to a.content, "LevelInfo" to ocean.levelInfo(author)
                )
            }))
        }
        "getattentionchannel", "getfanschannel" -> {
            val channelId = param("channelid")?.toLongOrNull() ?: member.channelId
            val ids = if (param("action").equals("getattentionchannel", ignoreCase = true)) {
                ocean.follows[channelId].orEmpty().sorted()
            } else {
                ocean.follows.filterValues { channelId in it }.keys.sorted()
            }
            val detailed = param("needInfo") != "0"
            json(mapOf("Channels" to ids.drop(skip).take(fetch).mapNotNull { channelJson(it, member, detailed) }))
        }
        "followchannel" -> {
            val channelId = param("channelid")?.toLongOrNull() ?: return error(400, 400, "channelid is required")
            if (channelId == member.channelId || accounts.byChannel(channelId) == null) success(false)
            else success(followed().add(channelId) || true)
        }
        "leavechannel" -> {
            val channelId = param("channelid")?.toLongOrNull() ?: return error(400, 400, "channelid is required")
            success(followed().remove(channelId) || true)
        }
        "replyarticle" -> {
            val parentId = param("articleId")?.toLongOrNull() ?: return error(400, 400, "articleId is required")
            val parent = ocean.find(parentId) ?: return error(404, 404, "找不到文章 $parentId")
            if (parent.deleted) return error(404, StubServer.ARTICLE_DELETED, "文章已刪除")
            val content = param("content").orEmpty().trim()
            val pictures = parts.filter { it.name == "image" && it.fileName != null && it.bytes.isNotEmpty() }.map { part ->
                val path = "images/reply-${member.guid}-${images.size + 1}-${part.fileName}"
                images[path] = part.bytes
                baseUrl + path
            }
            if (content.isEmpty() && pictures.isEmpty()) return json(mapOf("isSuccess" to false, "newArticleId" to null))
            val reply = ocean.post(
                kind = if (parent.kind == ArticleKind.QUESTION) ArticleKind.ANSWER else ArticleKind.REPLY,
                authorChannelId = member.channelId,
                title = "",
                content = content,
                stockTags = listOfNotNull(param("stockId")?.takeIf(String::isNotBlank)),
                parentId = parentId,
                images = pictures
            )
            json(mapOf("isSuccess" to true, "newArticleId" to reply.id))
        }
        "createarticletoocean" -> {
            val content = param("content").orEmpty().trim()
            if (content.isEmpty()) return json(mapOf("isSuccess" to false, "newArticleId" to null))
            val device = listOf(param("deviceName"), param("osVersion"), param("appVersion")).joinToString(" / ") { it.orEmpty() }
            val suggestion = Suggestion(suggestions.size + 1L, member.guid, content, device, System.currentTimeMillis() / 1000)
            suggestions += suggestion
            json(mapOf("isSuccess" to true, "newArticleId" to suggestion.id))
        }
        else -> error(404, 404, "No such action: ${param("action")}")
    }
}

internal class Part(val name: String, val fileName: String?, val bytes: ByteArray)

/** The parts of a multipart/form-data body. */
internal fun multipartParts(call: StubServer.Call): List<Part> {
    val boundary = call.request.getHeader("Content-Type")?.substringAfter("boundary=", "")?.trim('"')
        ?.takeIf { it.isNotEmpty() } ?: return emptyList()
    val bytes = call.bodyBytes
    val text = String(bytes, Charsets.ISO_8859_1)
    val delimiter = "--$boundary"
    val result = mutableListOf<Part>()
    var start = text.indexOf(delimiter)
    while (start >= 0) {
        val headerStart = start + delimiter.length + 2
        val next = text.indexOf("\r\n$delimiter", headerStart)
        if (next < 0 || text.startsWith("--", start + delimiter.length)) break
        val headerEnd = text.indexOf("\r\n\r\n", headerStart)
        if (headerEnd in 0 until next) {
            val headers = String(bytes.copyOfRange(headerStart, headerEnd), Charsets.UTF_8)
            val disposition = headers.lines().firstOrNull { it.startsWith("Content-Disposition", ignoreCase = true) }.orEmpty()
            val name = Regex("""\bname="([^"]*)"""").find(disposition)?.groupValues?.get(1)
            val fileName = Regex("""filename="([^"]*)"""").find(disposition)?.groupValues?.get(1)
            if (name != null) result += Part(name, fileName, bytes.copyOfRange(headerEnd + 4, next))
        }
        start = next + 2
    }
    return result
}

// ---- RelatedStockFetcher ----

/**
 * Stocks whose daily returns move most like the asked stock's (Pearson correlation over the
 * trade dates both have), best first.
 */
internal fun StubServer.relatedStocks(call: StubServer.Call): MockResponse {
    if (call.path != "RelatedStockFetcher/api/RelatedStock/List" || call.method != "POST") return error(404, 404, "No such API: /${call.path}")
    val sent = gson.fromJson(call.body, com.google.gson.JsonObject::class.java)
    val stockId = sent?.get("StockId")?.takeIf { !it.isJsonNull }?.asString ?: return error(400, 400, "StockId is required")
    val count = sent.get("Count")?.takeIf { !it.isJsonNull }?.asInt ?: 5
    fun returns(id: String): Map<String, Double> = market.bars[id].orEmpty().zipWithNext { a, b -> b.date to (b.close - a.close) / a.close }.toMap()
    val own = returns(stockId)
    if (own.isEmpty()) return json(mapOf("relatedStocks" to emptyList<Any>()))
    val related = market.stocks.filter { it.id != stockId }.mapNotNull { other ->
        val theirs = returns(other.id)
        val dates = own.keys.filter { it in theirs }
        if (dates.size < 3) return@mapNotNull null
        val x = dates.map { own.getValue(it) }
        val y = dates.map { theirs.getValue(it) }
        val mx = x.average()
        val my = y.average()
        val cov = x.indices.sumOf { (x[it] - mx) * (y[it] - my) }
        val sx = sqrt(x.sumOf { (it - mx) * (it - mx) })
        val sy = sqrt(y.sumOf { (it - my) * (it - my) })
        if (sx == 0.0 || sy == 0.0) null else other to cov / (sx * sy)
    }.sortedByDescending { it.second }.take(count.coerceAtLeast(0))
    return json(mapOf("relatedStocks" to related.map { (stock, score) ->
        mapOf("stockId" to stock.id, "stockName" to stock.name, "score" to score)
    }))
}
