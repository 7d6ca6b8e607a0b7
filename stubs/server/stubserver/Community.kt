/*
 * Builds the clubs, live streams, chat stickers, chat messages and YouTube entries once, from
 * community.json when that file exists, with times counted back or forward from when the object is
 * made. Club posts go into the shared ocean store, so club, article and reply calls all work on
 * the same StoredArticle objects. Every route that register() adds, except the course page, first
 * finds the member from the Authorization header, and a handler that throws becomes a 500
 * response. Club info, Join and Setting answer anyone, but the later club paths are served only to
 * the club's members. Talk rooms share their ids with live streams: joining needs a stream whose
 * hasAuth is true, and sending messages or images needs a join. The long poll records when each
 * member last asked, and online() counts the members who asked within the last ten seconds.
 */
package stubserver

import com.google.gson.JsonObject
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
import java.io.File
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicLong

/*
 * Stand-in for the community kit's servers (com.privovio.community): the clubs (社團) with their
 * members, managers, announcement text, promotions and course page from data/community.json; their posts,
 * replies, likes, bookmarks and reports kept in the forum store (Ocean) and the announcements
 * that managers set; uploaded pictures; stock search for tags; writings (the notes, by tag) with
 * their comments; the video lists (data/media.csv, YouTube channels from community.json) and
 * their play pages; the live streams (times relative to the server's start) and their chat rooms
 * (Talk: joining, messages, pictures, stickers, and new messages by long poll).
 */
class Community(private val server: StubServer) {

    class Club(
        val channelId: Long,
        val name: String,
        val headerImageUrl: String,
        val ownerId: Long,
        val supervisorIds: List<Long>,
        val members: MutableSet<Long>,
        val announcement: String,
        val promotions: List<Map<String, Any?>>,
        /** the course page's title and lessons */
        val course: Pair<String, List<String>>? = null
    ) {
        /** post ids, oldest first */
        val posts = CopyOnWriteArrayList<Long>()
        val announcements: MutableSet<Long> = ConcurrentHashMap.newKeySet()
        fun isManager(channelId: Long) = channelId == ownerId || channelId in supervisorIds
    }

    class WritingComment(val id: Long, val writingId: Long, val authorChannelId: Long, val content: String, val createTime: Long)

    private val ocean get() = server.ocean
    private val startSeconds = System.currentTimeMillis() / 1000
    private val nextCommentId = AtomicLong(50000)

    val clubs = ConcurrentHashMap<Long, Club>()
    val writingComments = CopyOnWriteArrayList<WritingComment>()
    private val youtube = CopyOnWriteArrayList<Map<String, Any?>>()

    /**
     * A live stream; its chat room has the same id. Times in seconds.
     */
    class LiveStream(
        val id: Long, val title: String, val subtitle: String, val startTime: Long, val endTime: Long,
        val isVip: Boolean, val price: Double, val authorName: String
    ) {
        val hasAuth: Boolean get() = !isVip && price == 0.0
    }

    /** A chat message: type 1 text, 2 picture, 4 sticker (its url in [message]). */
    class TalkMessage(
        val id: Long, val roomId: Int, val memberId: String, val type: Int, val message: String,
        val image: String = "", val thumbnail: String = "", val createTime: Long = System.currentTimeMillis() / 1000
    )

    val liveStreams = CopyOnWriteArrayList<LiveStream>()
    val talkMessages = CopyOnWriteArrayList<TalkMessage>()
    private val nextMessageId = AtomicLong(0)
    private val talkStickers = CopyOnWriteArrayList<Map<String, Any?>>()
    /** room id -> member ids who joined it */
    private val roomMembers = ConcurrentHashMap<Int, MutableSet<String>>()
    /** room id -> member id -> when it last asked for new messages (ms) */
    private val roomSeen = ConcurrentHashMap<Int, ConcurrentHashMap<String, Long>>()

    fun postMessage(roomId: Int, memberId: String, type: Int, message: String, image: String = "", thumbnail: String = ""): TalkMessage =
        TalkMessage(nextMessageId.incrementAndGet(), roomId, memberId, type, message, image, thumbnail).also { talkMessages += it }

    init {
        val file = File(server.dataDir, "community.json")
        if (file.exists()) {
            val root = server.gson.fromJson(file.readText(Charsets.UTF_8), JsonObject::class.java)
            root.getAsJsonArray("clubs")?.forEach { element ->
                val o = element.asJsonObject
                val club = Club(
                    channelId = o["channelId"].asLong,
                    name = o["name"].asString,
                    headerImageUrl = o["headerImageUrl"].asString,
                    ownerId = o["ownerId"].asLong,
                    supervisorIds = o.getAsJsonArray("supervisorIds").map { it.asLong },
                    members = ConcurrentHashMap.newKeySet<Long>().apply { addAll(o.getAsJsonArray("members").map { it.asLong }) },
                    announcement = o["announcement"].asString,
                    promotions = o.getAsJsonArray("promotions").map { p ->
                        val promotion = p.asJsonObject
                        mapOf(
                            "id" to promotion["id"].asLong, "title" to promotion["title"].asString,
                            "imageUrl" to promotion["imageUrl"].asString,
                            "createTime" to startSeconds - promotion["minutesAgo"].asLong * 60
                        )
                    },
                    course = o.getAsJsonObject("course")?.let { it["title"].asString to it.getAsJsonArray("lessons").map { l -> l.asString } }
                )
                o.getAsJsonArray("posts").forEach { p ->
                    val post = p.asJsonObject
                    val article = ocean.post(
                        kind = ArticleKind.ARTICLE,
                        authorChannelId = post["authorChannelId"].asLong,
                        title = "",
                        content = post["content"].asString,
                        createTime = startSeconds - post["minutesAgo"].asLong * 60,
                        stockTags = post.getAsJsonArray("stockTags").map { it.asString },
                        images = listOfNotNull(post["image"]?.asString)
                    )
                    club.posts += article.id
                    if (post["announcement"]?.asBoolean == true) club.announcements += article.id
                }
                clubs[club.channelId] = club
            }
            root.getAsJsonArray("liveStreams")?.forEach { element ->
                val o = element.asJsonObject
                val start = startSeconds + o["startMinutes"].asLong * 60
                liveStreams += LiveStream(
                    o["id"].asLong, o["title"].asString, o["subtitle"].asString, start, start + o["durationMinutes"].asLong * 60,
                    o["isVIP"].asBoolean, o["price"].asDouble, o["authorName"].asString
                )
            }
            root.getAsJsonObject("talk")?.let { talk ->
                talk.getAsJsonArray("stickers").forEach { folder ->
                    val o = folder.asJsonObject
                    talkStickers += mapOf("folderIcon" to o["folderIcon"].asString, "contentList" to o.getAsJsonArray("contentList").map { it.asString })
                }
                talk.getAsJsonArray("messages").forEach { m ->
                    val o = m.asJsonObject
                    talkMessages += TalkMessage(
                        nextMessageId.incrementAndGet(), o["roomId"].asInt, o["memberId"].asString, o["type"].asInt,
                        o["message"].asString, createTime = startSeconds - o["minutesAgo"].asLong * 60
                    )
                }
            }
            root.getAsJsonArray("youtube")?.forEach { element ->
                val o = element.asJsonObject
                youtube += mapOf(
                    "channelId" to o["channelId"].asString, "videoId" to o["videoId"].asString,
                    "title" to o["title"].asString, "thumbnailUrl" to o["thumbnailUrl"].asString,
                    "publishedAt" to startSeconds - o["minutesAgo"].asLong * 60
                )
            }
        }
    }

    /** Serves the kit's paths; one block in [StubServer] calls this. */
    fun register() {
        server.route("Community/api") { request -> authorized(request) { call, member -> community(call, member) } }
        server.route("Media/api/Videos") { request -> authorized(request) { call, member -> videos(call, member) } }
        server.route("Media/api/Youtube") { request -> authorized(request) { call, _ -> youtubeVideos(call) } }
        server.route("Media/api/LiveStream") { request -> authorized(request) { call, _ -> liveStreamList(call) } }
        server.route("Talk/api") { request -> authorized(request) { call, member -> talk(call, member) } }
        server.route("Community/Course") { request -> coursePage(StubServer.Call(request)) }
    }

    /** Community/Course/{channelId}: the club's course page, the web page a host gives the course tab. */
    private fun coursePage(call: StubServer.Call): MockResponse {
        val club = call.segments.getOrNull(2)?.toLongOrNull()?.let { clubs[it] }
        val (title, lessons) = club?.course ?: return server.error(404, 404, "No course for /${call.path}")
        return MockResponse().setHeader("Content-Type", "text/html; charset=utf-8").setBody(
            "<html><head><title>$title</title></head><body><h1>$title</h1><ol>" +
                lessons.joinToString("") { "<li>$it</li>" } + "</ol></body></html>"
        )
    }

    private fun authorized(request: RecordedRequest, handle: (StubServer.Call, Member) -> MockResponse): MockResponse {
        val call = StubServer.Call(request)
        val member = server.accounts.memberOf(request.getHeader("Authorization")) ?: return server.unauthorized()
        return runCatching { handle(call, member) }.getOrElse { server.error(500, 500, it.message ?: it.javaClass.simpleName) }
    }

    private fun notFound(call: StubServer.Call) = server.error(404, 404, "No such API: /${call.path}")

    private fun clubOf(articleId: Long): Club? = clubs.values.firstOrNull { articleId in it.posts }

    private fun visiblePosts(club: Club): List<StoredArticle> =
        club.posts.mapNotNull { ocean.find(it) }.filter { !it.deleted }.sortedByDescending { it.id }

    private fun articles(list: List<StoredArticle>, member: Member) =
        server.json(mapOf("articles" to list.map { ocean.oceanArticle(it, member) }))

    private fun community(call: StubServer.Call, member: Member): MockResponse {
        val rest = call.segments.drop(2)
        return when {
            rest.firstOrNull() == "Channel" -> channel(call, member, rest.drop(1))
            rest.firstOrNull() == "Article" -> article(call, member, rest.drop(1))
            rest.size == 3 && rest[0] == "Comment" && rest[2] == "Like" -> {
                val reply = rest[1].toLongOrNull()?.let { ocean.find(it) } ?: return server.error(404, 404, "No such reply")
                reply.likes += member.channelId
                server.success(true)
            }
            rest == listOf("Image") && call.method == "POST" -> {
                val bytes = multipartFiles(call).values.firstOrNull() ?: return server.error(400, 400, "No file")
                val path = "images/community/${UUID.randomUUID()}.jpg"
                server.images[path] = bytes
                server.json(mapOf("url" to server.baseUrl + path))
            }
            rest == listOf("Stocks") -> {
                val keyword = call.query("keyword").orEmpty().trim()
                val stocks = if (keyword.isEmpty()) {
                    ocean.popularStocks().mapNotNull { (id, _) -> server.market.stock(id) }
                } else {
                    server.market.stocks.filter { it.id.contains(keyword) || it.name.contains(keyword) }
                }
                server.json(mapOf("stocks" to stocks.take(20).map { mapOf("commKey" to it.id, "commName" to it.name) }))
            }
            rest.firstOrNull() == "Writings" -> writings(call)
            rest.firstOrNull() == "Writing" -> writing(call, member, rest.drop(1))
            else -> notFound(call)
        }
    }

    private fun channel(call: StubServer.Call, member: Member, rest: List<String>): MockResponse {
        val club = rest.firstOrNull()?.toLongOrNull()?.let { clubs[it] } ?: return server.error(404, 404, "No such club")
        return when {
            rest.size == 1 -> server.json(
                mapOf(
                    "channelId" to club.channelId, "name" to club.name, "headerImageUrl" to club.headerImageUrl,
                    "ownerId" to club.ownerId, "supervisorIds" to club.supervisorIds
                )
            )
            rest[1] == "Join" -> server.json(mapOf("isJoin" to (member.channelId in club.members)))
            rest[1] == "Setting" -> server.json(mapOf("announcement" to club.announcement, "promotions" to club.promotions))
            member.channelId !in club.members -> server.error(403, 403, "Not a member of ${club.name}")
            rest[1] == "Articles" && call.method == "GET" -> {
                val base = call.query("baseArticleId")?.toLongOrNull()?.takeIf { it > 0 } ?: Long.MAX_VALUE
                val fetch = call.query("fetchCount")?.toIntOrNull() ?: 20
                articles(visiblePosts(club).filter { it.id < base && it.id !in club.announcements }.take(fetch), member)
            }
            rest[1] == "Articles" && call.method == "POST" -> {
                val sent = server.gson.fromJson(call.body, JsonObject::class.java)
                val article = ocean.post(
                    kind = ArticleKind.ARTICLE,
                    authorChannelId = member.channelId,
                    title = "",
                    content = sent["content"].asString,
                    stockTags = sent.getAsJsonArray("stockTags")?.map { it.asString }.orEmpty(),
                    images = listOfNotNull(sent["image"]?.takeUnless { it.isJsonNull }?.asString)
                )
                club.posts += article.id
                server.json(ocean.oceanArticle(article, member))
            }
            rest[1] == "Announcements" && rest.size == 2 ->
                articles(visiblePosts(club).filter { it.id in club.announcements }, member)
            rest[1] == "Announcements" && rest.size == 3 -> {
                val id = rest[2].toLongOrNull()?.takeIf { it in club.posts } ?: return server.error(404, 404, "No such post")
                if (!club.isManager(member.channelId)) return server.success(false)
                when (call.method) {
                    "PUT" -> club.announcements += id
                    "DELETE" -> club.announcements -= id
                }
                server.success(true)
            }
            rest[1] == "Photos" -> {
                val skip = call.query("skipCount")?.toIntOrNull() ?: 0
                val fetch = call.query("fetchCount")?.toIntOrNull() ?: 30
                val photos = visiblePosts(club).flatMap { article -> article.images.map { article.id to it } }
                server.json(mapOf("photos" to photos.drop(skip).take(fetch).map { (id, image) ->
                    mapOf("articleId" to id, "imageUrl" to absolute(image))
                }))
            }
            else -> notFound(call)
        }
    }

    private fun absolute(image: String) = if (image.startsWith("http")) image else server.baseUrl + image

    private fun article(call: StubServer.Call, member: Member, rest: List<String>): MockResponse {
        val article = rest.firstOrNull()?.toLongOrNull()?.let { ocean.find(it) } ?: return server.error(404, 404, "找不到文章")
        if (article.deleted) return server.error(404, StubServer.ARTICLE_DELETED, "文章已刪除")
        val club = clubOf(article.id)
        return when (rest.getOrNull(1)) {
            null -> when (call.method) {
                "DELETE" -> {
                    if (article.authorChannelId != member.channelId && club?.isManager(member.channelId) != true) {
                        return server.success(false)
                    }
                    article.deleted = true
                    club?.announcements?.remove(article.id)
                    server.success(true)
                }
                else -> server.json(
                    mapOf(
                        "data" to mapOf(
                            "article" to ocean.oceanArticle(article, member),
                            "commentResult" to ocean.replies(article.id).map { ocean.oceanComment(it, member) }
                        )
                    )
                )
            }
            "Like" -> {
                article.likes += member.channelId
                server.success(true)
            }
            "Collect" -> {
                if (call.query("isCollect") == "true") article.collects += member.channelId else article.collects -= member.channelId
                server.success(true)
            }
            "Impeach" -> {
                article.reports += member.channelId to call.form()["reason"].orEmpty()
                server.success(true)
            }
            "Comments" -> {
                val sent = server.gson.fromJson(call.body, JsonObject::class.java)
                val reply = ocean.post(
                    kind = ArticleKind.REPLY,
                    authorChannelId = member.channelId,
                    title = "",
                    content = sent["content"].asString,
                    parentId = article.id,
                    images = listOfNotNull(sent["image"]?.takeUnless { it.isJsonNull }?.asString)
                )
                server.json(ocean.oceanComment(reply, member))
            }
            else -> notFound(call)
        }
    }

    // ---- writings (the notes, by tag) and their comments ----

    private fun writings(call: StubServer.Call): MockResponse {
        val tags = call.query("tags").orEmpty().split(',').mapNotNull { it.trim().toLongOrNull() }.toSet()
        val base = call.query("baseId")?.toLongOrNull()?.takeIf { it > 0 } ?: Long.MAX_VALUE
        val fetch = call.query("fetchCount")?.toIntOrNull() ?: 20
        val list = server.notes.notes.filter { it.id < base && (tags.isEmpty() || it.tags.any(tags::contains)) }.take(fetch)
        return server.json(mapOf("writings" to list.map {
            mapOf(
                "id" to it.id, "title" to it.title, "imageUrl" to "", "url" to noteUrl(it.id),
                "price" to it.price, "viewCount" to it.views.get(), "createTime" to it.createTime
            )
        }))
    }

    private fun noteUrl(id: Long) = "${server.baseUrl}notes/onlynotecontent.aspx?nid=$id"

    private fun writing(call: StubServer.Call, member: Member, rest: List<String>): MockResponse {
        if (rest == listOf("CommentCount")) {
            val ids = call.query("ids").orEmpty().split(',').mapNotNull { it.trim().toLongOrNull() }
            return server.json(mapOf("counts" to ids.associate { id -> id.toString() to writingComments.count { it.writingId == id } }))
        }
        val note = rest.firstOrNull()?.toLongOrNull()?.let { id -> server.notes.notes.firstOrNull { it.id == id } }
            ?: return server.error(404, 404, "No such writing")
        return when {
            rest.getOrNull(1) == "Access" ->
                // Members are unpaid here, so a paid writing is not theirs to read.
                if (note.price > 0) server.error(403, 403, "付費文章") else server.json(mapOf("id" to note.id, "url" to noteUrl(note.id)))
            rest.getOrNull(1) == "Comments" && rest.size == 2 && call.method == "GET" -> {
                val all = writingComments.filter { it.writingId == note.id }.sortedByDescending { it.id }
                val skip = call.query("skipCount")?.toIntOrNull() ?: 0
                val fetch = call.query("fetchCount")?.toIntOrNull() ?: 20
                server.json(mapOf("comments" to all.drop(skip).take(fetch).map(::commentJson), "totalCount" to all.size))
            }
            rest.getOrNull(1) == "Comments" && rest.size == 2 && call.method == "POST" -> {
                val content = call.form()["content"].orEmpty()
                if (content.isBlank()) return server.error(400, 400, "留言不能空白")
                val comment = WritingComment(nextCommentId.incrementAndGet(), note.id, member.channelId, content, System.currentTimeMillis())
                writingComments += comment
                server.json(commentJson(comment))
            }
            rest.getOrNull(1) == "Comments" && rest.size == 3 && call.method == "DELETE" -> {
                val comment = writingComments.firstOrNull { it.id == rest[2].toLongOrNull() && it.writingId == note.id }
                    ?: return server.error(404, 404, "No such comment")
                if (comment.authorChannelId != member.channelId) return server.success(false)
                writingComments.remove(comment)
                server.success(true)
            }
            else -> notFound(call)
        }
    }

    private fun commentJson(comment: WritingComment): Map<String, Any?> {
        val author = server.accounts.byChannel(comment.authorChannelId)
        return mapOf(
            "commentId" to comment.id, "content" to comment.content, "createTime" to comment.createTime,
            "authorChannelId" to comment.authorChannelId, "authorName" to author?.nickname.orEmpty(), "authorImage" to author?.image.orEmpty()
        )
    }

    // ---- videos ----

    /** data/media.csv as media infos; members are unpaid, so only free media are theirs. */
    internal fun medias(): List<Map<String, Any?>> = MarketData.csv(File(server.dataDir, "media.csv")).map { row ->
        val isVip = row.getValue("isVIP").toBoolean()
        val price = row.getValue("price").toDouble()
        mapOf(
            "id" to row.getValue("id").toLong(), "title" to row["title"], "subtitle" to row["subtitle"],
            "createTime" to row.getValue("createTime").toLong(), "startTime" to row.getValue("startTime").toLong(),
            "endTime" to row.getValue("endTime").toLong(), "hasAuth" to (!isVip && price == 0.0), "isVIP" to isVip,
            "onlineCount" to 0, "previewImageUrl" to row["previewImageUrl"], "authorName" to row["authorName"], "price" to price
        )
    }.sortedByDescending { it["createTime"] as Long }

    private fun videos(call: StubServer.Call, member: Member): MockResponse {
        val rest = call.segments.drop(3)
        val skip = call.query("skipCount")?.toIntOrNull() ?: 0
        val fetch = call.query("fetchCount")?.toIntOrNull() ?: 10
        return when {
            rest.isEmpty() -> server.json(mapOf("medias" to medias().drop(skip).take(fetch)))
            rest == listOf("Bought") -> server.json(mapOf("medias" to emptyList<Any>()))
            rest.size == 2 && rest[1] == "PlayUrl" -> {
                val media = medias().firstOrNull { it["id"] == rest[0].toLongOrNull() } ?: return server.error(404, 404, "No such video")
                if (media["hasAuth"] != true) server.error(403, 403, "沒有觀看權限 ${member.channelId}")
                else server.json(mapOf("url" to "${server.baseUrl}media/play/${media["id"]}"))
            }
            else -> notFound(call)
        }
    }

    private fun youtubeVideos(call: StubServer.Call): MockResponse {
        val channelId = call.query("channelId").orEmpty()
        val before = call.query("publishedBefore")?.toLongOrNull() ?: Long.MAX_VALUE
        val size = call.query("pageSize")?.toIntOrNull() ?: 10
        val list = youtube.filter { it["channelId"] == channelId && (it["publishedAt"] as Long) < before }
            .sortedByDescending { it["publishedAt"] as Long }.take(size)
        return server.json(mapOf("videos" to list))
    }

    // ---- live streams and their chat rooms (Talk) ----

    private fun online(roomId: Int): Int =
        roomSeen[roomId].orEmpty().count { System.currentTimeMillis() - it.value < ONLINE_MILLIS }

    private fun liveStreamList(call: StubServer.Call): MockResponse {
        val skip = call.query("skipCount")?.toIntOrNull() ?: 0
        val fetch = call.query("fetchCount")?.toIntOrNull() ?: 20
        val list = liveStreams.sortedByDescending { it.startTime }.drop(skip).take(fetch)
        return server.json(mapOf("medias" to list.map { stream ->
            mapOf(
                "id" to stream.id, "title" to stream.title, "subtitle" to stream.subtitle, "createTime" to stream.startTime - 86_400,
                "startTime" to stream.startTime, "endTime" to stream.endTime, "hasAuth" to stream.hasAuth, "isVIP" to stream.isVip,
                "onlineCount" to online(stream.id.toInt()), "previewImageUrl" to "", "authorName" to stream.authorName, "price" to stream.price
            )
        }))
    }

    private fun messageJson(message: TalkMessage, viewer: Member): Map<String, Any?> {
        val author = server.accounts.members.values.firstOrNull { it.memberId == message.memberId }
        val isPicture = message.type == 2
        return mapOf(
            "messageId" to message.id, "message" to message.message, "messageType" to message.type,
            "memberPK" to message.memberId.toInt(), "speakerType" to if (message.memberId == viewer.memberId) 3 else 1,
            "memberImage" to author?.image.orEmpty(), "nickName" to author?.nickname.orEmpty(),
            "imageName" to message.image, "thumbnialName" to message.thumbnail,
            "thumbnialWidth" to if (isPicture) 160 else 0, "thumbnialHeight" to if (isPicture) 120 else 0,
            "isPrivate" to false, "targetMemberPK" to 0, "createTime" to message.createTime
        )
    }

    private fun roomMessages(roomId: Int) = talkMessages.filter { it.roomId == roomId }.sortedBy { it.id }

    private fun talk(call: StubServer.Call, member: Member): MockResponse {
        val rest = call.segments.drop(2)
        if (rest == listOf("Stickers")) {
            return server.json(mapOf("stickerList" to talkStickers.map { folder ->
                mapOf("folderIcon" to absolute(folder["folderIcon"] as String), "contentList" to (folder["contentList"] as List<*>).map { absolute(it as String) })
            }))
        }
        if (rest == listOf("Room", "LatestMessages")) return latestMessages(call, member)
        val roomId = rest.getOrNull(1)?.toIntOrNull() ?: return notFound(call)
        val stream = liveStreams.firstOrNull { it.id == roomId.toLong() } ?: return server.error(404, 404, "No such room")
        val members = roomMembers.getOrPut(roomId) { ConcurrentHashMap.newKeySet() }
        return when (rest.getOrNull(2)) {
            "Auth" -> server.json(mapOf("isJoin" to (member.memberId in members), "hasAuth" to stream.hasAuth))
            "Join" -> server.success(stream.hasAuth && members.add(member.memberId) || member.memberId in members)
            "BeginningMessages" -> server.json(
                mapOf("additionalMessages" to emptyList<Any>(), "lastMessages" to roomMessages(roomId).takeLast(PAGE).map { messageJson(it, member) })
            )
            "OldMessages" -> {
                val target = call.query("targetMessageId")?.toLongOrNull() ?: Long.MAX_VALUE
                server.json(mapOf("messages" to roomMessages(roomId).filter { it.id < target }.takeLast(PAGE).map { messageJson(it, member) }))
            }
            else -> {
                if (member.memberId !in members) return server.error(403, 403, "Not in the room")
                when (rest.getOrNull(2)) {
                    "Messages" -> {
                        val form = call.form()
                        val text = form["message"].orEmpty()
                        if (text.isBlank()) return server.error(400, 400, "Empty message")
                        postMessage(roomId, member.memberId, form["messageType"]?.toIntOrNull() ?: 1, text)
                        server.success(true)
                    }
                    "Images" -> {
                        val files = multipartFiles(call)
                        val image = files["image"] ?: return server.error(400, 400, "No image")
                        val paths = listOf(image, files["thumbnail"] ?: image).map { bytes ->
                            "images/talk/${UUID.randomUUID()}.jpg".also { server.images[it] = bytes }
                        }
                        postMessage(roomId, member.memberId, 2, "", absolute(paths[0]), absolute(paths[1]))
                        server.success(true)
                    }
                    else -> notFound(call)
                }
            }
        }
    }

    /**
     * Long poll: waits (up to a while) for messages newer than the status code the client sent
     * (0: the client has none yet, so it only learns the current code) and counts the member online.
     */
    private fun latestMessages(call: StubServer.Call, member: Member): MockResponse {
        val roomIds = call.query("roomIds").orEmpty().split(',').mapNotNull { it.trim().toIntOrNull() }
        val codes = call.query("statusCodes").orEmpty().split(',').map { it.trim().toLongOrNull() ?: 0 }
        val deadline = System.currentTimeMillis() + LONG_POLL_MILLIS
        roomIds.forEach { roomSeen.getOrPut(it) { ConcurrentHashMap() }[member.memberId] = System.currentTimeMillis() }
        fun unread(index: Int): List<TalkMessage> {
            val code = codes.getOrElse(index) { 0 }
            return if (code == 0L) emptyList() else roomMessages(roomIds[index]).filter { it.id > code }
        }
        while (roomIds.indices.all { unread(it).isEmpty() } && System.currentTimeMillis() < deadline) Thread.sleep(50)
        return server.json(mapOf("roomInfos" to roomIds.mapIndexed { index, roomId ->
            val unread = unread(index)
            mapOf(
                "roomId" to roomId,
                "statusCode" to (roomMessages(roomId).lastOrNull()?.id ?: 0L).coerceAtLeast(codes.getOrElse(index) { 0 }),
                "onlineMemberCount" to online(roomId),
                "unReadMessages" to unread.map { messageJson(it, member) }
            )
        }))
    }

    /** The file parts of a multipart/form-data body, by part name. */
    internal fun multipartFiles(call: StubServer.Call): Map<String, ByteArray> {
        val boundary = call.request.getHeader("Content-Type")?.substringAfter("boundary=", "")?.trim('"')
            ?.takeIf { it.isNotEmpty() } ?: return emptyMap()
        val body = call.bodyBytes
        val text = String(body, Charsets.ISO_8859_1)
        return text.split("--$boundary").mapNotNull { part ->
            val headerEnd = part.indexOf("\r\n\r\n").takeIf { it >= 0 } ?: return@mapNotNull null
            val name = Regex("name=\"([^\"]*)\"").find(part.substring(0, headerEnd))?.groupValues?.get(1) ?: return@mapNotNull null
            name to part.substring(headerEnd + 4).removeSuffix("\r\n").toByteArray(Charsets.ISO_8859_1)
        }.toMap()
    }

    private companion object {
        const val PAGE = 20
        const val ONLINE_MILLIS = 10_000L
        const val LONG_POLL_MILLIS = 2_000L
    }
}
